/*
 * Routes a view click to one of two static item-click handlers, one for each of two ViewHolder
 * types, passing along the stored callback and holder.
 */
package uk.co.valroro.feature.member.ui.filter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;

public final class MultiSelectClickListener implements View.OnClickListener {
  // 0 for a MultiSelectAdapter holder, 1 for a StringItemAdapter holder
  private final int kind;
  private final Function1 callback;
  /**
   * Stored as the common supertype; onClick casts it back to the type that matches kind.
   */
  private final RecyclerView.ViewHolder holder;

  /**
   * The two constructors differ only by parameter order: callback first selects the
   * MultiSelectAdapter branch, holder first selects the StringItemAdapter branch.
   */
  public MultiSelectClickListener(final Function1 callback, final MultiSelectOptionView.MultiSelectAdapter.ViewHolder holder) {
    this.kind = 0;
    this.callback = callback;
    this.holder = holder;
  }

  public MultiSelectClickListener(final MultiSelectOptionView.StringItemAdapter.ViewHolder holder, final Function1 callback) {
    this.kind = 1;
    this.holder = holder;
    this.callback = callback;
  }

  @Override
  public void onClick(View view) {
    if (this.kind == 0) {
      MultiSelectOptionView.MultiSelectAdapter.ViewHolder.onItemViewClick(this.callback, (MultiSelectOptionView.MultiSelectAdapter.ViewHolder) this.holder, view);
    } else {
      MultiSelectOptionView.StringItemAdapter.ViewHolder.onItemViewClick((MultiSelectOptionView.StringItemAdapter.ViewHolder) this.holder, this.callback, view);
    }
  }
}
