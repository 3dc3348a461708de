/*
 * Draws a painter's image inside a zoomable, focus-aware Box. ZoomableImage only supplies
 * defaults, including a ZoomableImageState that wraps a saved ZoomableState, and then delegates to
 * ZoomableImageContent. On each recomposition the content pushes alignment, scale, insets and
 * content location into that shared zoomable state. It then draws the image through a zoom
 * modifier that reads the same state.
 */
package app.imagezoom

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.isSpecified
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toSize
import focusforwarding.FocusForwarder
import focusforwarding.ZoomStateKey
import app.chat2.PainterHolder
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import me.saket.telephoto.zoomable.internal.focusForwarding
import me.saket.telephoto.zoomable.zoomable
import zoomableimage.ContentScaleSpec
import zoomableimage.EmptyPainter
import zoomableimage.NoImageLocation
import zoomableimage.RelativeLocation
import zoomableimage.UnspecifiedLocation
import zoomableimage.ZoomConfig
import gesture.fling.ZoomSpec
import zoomableimage.ZoomableImageState
import kotlin.time.Duration

/**
 * The default state is remembered per ZoomableState instance, so it is rebuilt only when
 * rememberZoomableState returns a different object.
 */
@Composable
public fun ZoomableImage(
  image: PainterHolder,
  contentDescription: String?,
  modifier: Modifier = Modifier,
  state: ZoomableImageState = rememberZoomableState().let { zoomableState ->
    remember(zoomableState) { ZoomableImageState(zoomableState) }
  },
  alpha: Float = DefaultAlpha,
  alignment: Alignment = Alignment.Center,
  contentScale: ContentScale,
  isEnabled: Boolean = true,
  config: ZoomConfig = ZoomConfig(),
  insets: PaddingValues = PaddingValues(0.dp),
): Unit = ZoomableImageContent(
  image = image,
  contentDescription = contentDescription,
  modifier = modifier,
  state = state,
  alpha = alpha,
  alignment = alignment,
  contentScale = contentScale,
  config = config,
  isEnabled = isEnabled,
  insets = insets,
)

@Composable
public fun ZoomableImageContent(
  image: PainterHolder,
  contentDescription: String?,
  modifier: Modifier,
  state: ZoomableImageState,
  alpha: Float,
  alignment: Alignment,
  contentScale: ContentScale,
  config: ZoomConfig,
  isEnabled: Boolean,
  insets: PaddingValues,
) {
  // These are written on every recomposition, so the shared zoomable state follows the caller's
  // current alignment, scale and insets.
  state.zoomableState.contentAlignment = alignment
  state.zoomableState.contentScale = contentScale
  state.zoomableState.contentInsets = insets

  // canvasSize starts Unspecified and is replaced by the Box's measured size whenever that size
  // changes.
  var canvasSize by remember { mutableStateOf(Size.Unspecified) }
  key(image) {
    remember { snapshotFlow { canvasSize }.filter { it.isSpecified } }
  }

  val focusForwarder = remember { FocusForwarder() }
  val sizedModifier = modifier.onSizeChanged { canvasSize = it.toSize() }
  val zoomableState = state.zoomableState
  // Focus handling is attached only when the content scale spec is enabled. While the forwarder is
  // forwarding focus, the Box itself is not focusable.
  var boxModifier = (if (zoomableState.contentScaleSpec.enabled) {
    sizedModifier
      .onFocusChanged { focusForwarder.onFocusChanged(it) }
      .focusable(enabled = !focusForwarder.isForwarding)
  } else {
    sizedModifier
  }).semantics(mergeDescendants = true) {}
  // isImageDisplayed is read here before the Box below sets it for this pass. The description goes
  // on the Box only while no image is shown; once one is shown, the Image carries the description
  // instead.
  if (!state.isImageDisplayed && contentDescription != null) {
    boxModifier = boxModifier.semantics { this.contentDescription = contentDescription }
  }

  Box(modifier = boxModifier, propagateMinConstraints = true) {
    val painter = image.placeholder
    // An image counts as displayed whenever the holder has a placeholder painter, since that
    // painter is what gets drawn at the end of the Box.
    state.isImageDisplayed = painter != null

    // In inspection mode alpha is fixed at 1. Otherwise it targets 1 when an image is displayed
    // and 0 when not, and the zero-millisecond tween makes the change take effect without a
    // visible fade.
    val animatedAlpha: State<Float> = if (LocalInspectionMode.current) {
      remember { mutableFloatStateOf(1f) }
    } else {
      animateFloatAsState(
        targetValue = if (state.isImageDisplayed) 1f else 0f,
        animationSpec = tween(durationMillis = Duration.ZERO.inWholeMilliseconds.toInt()),
        label = "Crossfade animation",
      )
    }

    // This source never supplies a placeholder image.
    val placeholderImage: Painter? = null
    state.isPlaceholderDisplayed = placeholderImage != null

    // rememberSaveable keeps this flag across recreation, so once it is set to true it stays true.
    val placeholderHidden = rememberSaveable { mutableStateOf(false) }
    // Waits for the first composition in which an image is displayed, then marks the placeholder
    // hidden; the effect restarts only if the state object changes.
    LaunchedEffect(state) {
      snapshotFlow { state.isImageDisplayed }.first { it }
      placeholderHidden.value = true
    }

    if (state.isPlaceholderDisplayed && !placeholderHidden.value) {
      val placeholderPainter = rememberPainter(placeholderImage!!)
      val placeholderZoomState = rememberZoomableState(
        zoomSpec = ZoomSpec(maximum = 1.0f),
        autoApply = false,
        contentScaleSpec = ContentScaleSpec.Disabled,
      )
      placeholderZoomState.contentScale = contentScale
      placeholderZoomState.contentAlignment = alignment
      placeholderZoomState.contentInsets = insets
      val placeholderSize = placeholderPainter.intrinsicSize
      placeholderZoomState.contentLocation = if (placeholderSize.isSpecified) {
        RelativeLocation(placeholderSize, ContentScale.Inside, Alignment.Center)
      } else {
        UnspecifiedLocation
      }
      LaunchedEffect(state, ZoomStateKey(placeholderZoomState)) {
        state.zoomableState.syncWith(placeholderZoomState)
      }
      Image(
        painter = placeholderPainter,
        contentDescription = null,
        modifier = Modifier
          .zoomable(placeholderZoomState, 7, config, isEnabled)
          .graphicsLayer { placeholderZoomState.applyTransformation(this) },
        contentScale = ContentScale.Inside,
        alpha = alpha,
      )
    }

    val zoomModifier = focusForwarding(focusForwarder)
      .zoomable(zoomableState, if (state.isPlaceholderDisplayed) 0 else 7, config, isEnabled)

    zoomableState.isContentReady = true
    val imageSize = painter?.intrinsicSize
    // Tells the zoom state where the content lies. For example, a painter with an intrinsic size
    // of 400x300 gives RelativeLocation(400x300, Inside, Center), while a painter without an
    // intrinsic size gives UnspecifiedLocation.
    zoomableState.contentLocation = when {
      imageSize == null -> NoImageLocation
      imageSize.isSpecified -> RelativeLocation(imageSize, ContentScale.Inside, Alignment.Center)
      else -> UnspecifiedLocation
    }
    // EmptyPainter stands in when there is no painter, so the Image and its zoom modifier stay
    // composed. The final alpha is the animated value times the caller's alpha: for example, 1 ×
    // 0.5 gives 0.5, and 0 hides the image.
    Image(
      painter = rememberPainter(painter ?: EmptyPainter),
      contentDescription = contentDescription,
      modifier = zoomModifier,
      contentScale = ContentScale.Inside,
      alpha = animatedAlpha.value * alpha,
    )
  }
}

/** Keeps a painter that observes remember events in the composition; other painters pass through. */
@Composable
public fun rememberPainter(painter: Painter): Painter {
  // Remembering a RememberObserver delivers its remember and forget callbacks. Keying on the
  // painter means a new instance replaces the old one.
  return if (painter is RememberObserver) {
    remember(painter) { painter }
  } else {
    painter
  }
}
