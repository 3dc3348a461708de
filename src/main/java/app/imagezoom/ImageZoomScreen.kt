package app.imagezoom

import androidx.compose.runtime.Composer

/** The zoom screen's preview (ScreenPreviewLambda kind 4), in its compiled form; it draws nothing. */
fun ImageZoomScreen(changed: Int, composer: Composer) {
}
