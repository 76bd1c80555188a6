/*
 * Sends a click to ViewFilter's select or clear handler, together with the stored filter and the
 * clicked view; the handler is chosen once, at construction, by kind.
 */
package uk.co.valroro.feature.member.ui.filter;

import android.view.View;

public final class ViewFilterClickListener implements View.OnClickListener {
  // Selects the handler: 0 runs onFilterSelected, anything else onFilterCleared
  private final int kind;
  private final ViewFilter filter;

  public ViewFilterClickListener(final ViewFilter filter, final int kind) {
    this.kind = kind;
    this.filter = filter;
  }

  @Override
  public void onClick(View view) {
    if (this.kind == 0) {
      ViewFilter.onFilterSelected(this.filter, view);
    } else {
      ViewFilter.onFilterCleared(this.filter, view);
    }
  }
}
