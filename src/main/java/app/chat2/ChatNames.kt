package app.chat2

// The text chat's second names: the first commit calls each of these by two names.

/** The chat's bitmap loader, which MessageItemContent calls ChatPagerState and the Java lambdas PagerState. */
typealias ChatPagerState = BitmapLoader

/** BottomSheetContent's name for the bitmap loader, whose cached bitmaps CacheEvictionTask drops. */
typealias MessageSettings = BitmapLoader

/** MessageActionsMenu's name for a message's delivery status and its description. */
typealias StatusInfo = MessageMetadata

/** MessageItemContent's names for the round-video recorder, the recording's cue tone and the voice recorder. */
typealias PaginationAction = VideoRecordingController

typealias Timeline = TonePlayer

typealias MessageMenuState = AudioRecorder

/** LoadAction's and ResetSessionAction's name for the recording's cue tone (RecorderControlAction's TonePlayer). */
typealias VoicePlayer = TonePlayer

/**
 * MessageItemContent's names for the message actions: the long press that opens the menu
 * (ResetStateAction), reply (DisconnectAction), selection and the jump to a quote
 * (StateUpdateAction), pin, copy and delete (SnapshotAction), edit (SubmitDraftAction), select
 * (LoadAction) and the actions that stop a recording first (ResetSessionAction).
 */
typealias MessageFocusCallback = ResetStateAction

typealias MessageClickCallback = DisconnectAction

typealias MessageStateCallback = StateUpdateAction

typealias MessageItemCallback = SnapshotAction

typealias MessageDismissCallback = SubmitDraftAction

typealias MessageMenuCallback = LoadAction

typealias MessageMenuActionCallback = ResetSessionAction
