package app.pairing

/** What the messaging UI shows; ChatStateContent draws one screen per state. */
interface ChatState

/** Before the first sync: a loading indicator. */
data object IdleState : ChatState

/** No profile yet: the profile setup screen. */
data object ProfileSetupState : ChatState

/** A profile and no pairing: the invitation screen. */
data object InvitationState : ChatState
