package app.conversation

/** EffectFactory's name for the video that VideoSurfaceListener plays, which is MediaPayload. */
typealias VideoAttachment = app.pairing.MediaPayload
