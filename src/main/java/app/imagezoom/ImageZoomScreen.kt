package app.imagezoom

import androidx.compose.runtime.Composer

/** The zoom screen's preview (ScreenPreviewLambda kind 4), in its compiled form; no job shows it. */
fun ImageZoomScreen(changed: Int, composer: Composer) {
}
