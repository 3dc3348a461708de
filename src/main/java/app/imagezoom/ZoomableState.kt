/*
 * Creates or restores a saved ZoomableState, then overwrites its zoom limits, content scale spec,
 * layout direction and density with current values on every recomposition. autoApply is passed
 * only to the constructor, so later changes to it do not reach an existing state.
 */
package app.imagezoom

import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import zoomableimage.ContentScaleSpec
import zoomableimage.ResolvedZoomSpec
import gesture.fling.ZoomSpec
import app.imagezoom.ZoomableState

@Composable
fun rememberZoomableState(
    zoomSpec: ZoomSpec = ZoomSpec(maximum = 2.0f),
    autoApply: Boolean = true,
    contentScaleSpec: ContentScaleSpec = ContentScaleSpec(),
): ZoomableState {
    val spec = ResolvedZoomSpec(zoomSpec)
    return rememberSaveable(saver = ZoomableState.Saver) { ZoomableState(autoApply) }.apply {
        this.zoomSpec = spec
        this.contentScaleSpec = contentScaleSpec
        this.layoutDirection = LocalLayoutDirection.current
        this.density = LocalDensity.current
    }
}
