/*
 * Routes each view click to one of three static handlers, picked by the integer mode fixed at
 * construction.
 */
package app.click;

import android.view.View;

import uk.co.valroro.lib.navigationui.ToolbarViewInterceptor;
import uk.co.valroro.ui.Snackbars;

/** Click listener whose handler is selected by the mode passed at construction. */
public final class ClickDispatcher implements View.OnClickListener {

  public final int mode;

  public ClickDispatcher(int mode) {
    this.mode = mode;
  }

  @Override
  public final void onClick(View view) {
    switch (mode) {
      case 0:
        Snackbars.onAnchorAttached(view);
        break;
      case 1:
        Snackbars.onAnchorDetached(view);
        break;
      // Any mode other than 0 or 1, negatives included, reaches the toolbar interceptor.
      default:
        ToolbarViewInterceptor.onViewClicked(view);
        break;
    }
  }
}
