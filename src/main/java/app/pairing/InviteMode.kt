package app.pairing

/** How an invitation reaches the partner: as a QR code in person, or as a link. */
enum class InviteMode { IN_PERSON, REMOTE }
