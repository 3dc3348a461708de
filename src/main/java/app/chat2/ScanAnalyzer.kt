package app.chat2

/** CameraBindTask's name for the QR code analyzer, which is CameraCallbacks. */
typealias ScanAnalyzer = CameraCallbacks
