package app.chat2

import android.content.Context
import androidx.camera.view.PreviewView

/** Hands out the same preview view for every context. */
internal class FixedValueFunction(
  private val value: PreviewView,
) : Function1<Context, PreviewView> {
  /**
   * The context is ignored. The view must already exist before this is called.
   */
  override fun invoke(context: Context): PreviewView {
    return value
  }

}
