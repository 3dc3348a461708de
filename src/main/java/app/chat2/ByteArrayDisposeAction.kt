package app.chat2

/** StateUpdater's name for ByteArrayReleaser. */
typealias ByteArrayDisposeAction = ByteArrayReleaser
