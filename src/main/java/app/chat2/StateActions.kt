package app.chat2

/** PairingStepContent's names for the wizard's actions: one class each under two names. */
typealias StateAction = StateSetAction

typealias StatePairAction = ToggleAction

/** PairingStepLayoutLambda's name for ModeSelectCallback (kind 2 hands on the trimmed text, 3 the raw text). */
typealias Action = ModeSelectCallback
