/*
 * Picks the title, description and action buttons for one pairing step and renders them inside
 * PairingStepLayout. Both action sets receive the same stepState holder that the caller passes in.
 */
package app.chat2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/** Shows either the warning about replacing the lost partner device or the question where the partners are. */
@Composable
internal fun RecordingStepContent(
    step: RecordingStep,
    stepState: MutableState<RecordingStep>,
    onContinue: (Boolean) -> Unit,
) {
    when (step) {
        RecordingStep.REPLACE_PARTNER -> PairingStepLayout(
            title = "Verlorenes Partnergerät ersetzen?",
            description = "Das bisherige Partnergerät verliert den Zugang. " +
                "Danach verbindet ihr das neue Handy und vergleicht neue Sicherheitswörter.",
        ) {
            ReplacePartnerActions(stepState)
        }
        RecordingStep.MESSAGE_SCOPE -> PairingStepLayout(
            title = "Wo seid ihr gerade?",
            description = "Das bestimmt nur, wie ihr das neue Handy verbindet.",
        ) {
            // Only this branch receives onContinue; the replace step's actions get just the step
            // state.
            PairingScopeActions(onContinue, stepState)
        }
    }
}
