package app.chat2

/**
 * The steps of the invitation screen. Inviting: ROLE, then INVITE_CODE (the relay's start token),
 * then INVITE_METHOD (QR code or link). Joining: ROLE, then JOIN_METHOD (scan or paste), JOIN_LINK.
 * StateSetAction's back step reads the ordinals, so the order matters.
 */
enum class JoinMode { ROLE, INVITE_CODE, INVITE_METHOD, JOIN_METHOD, JOIN_LINK }
