/*
 * Binds a poll row whose root is a ViewFlipper, which shows one child at a time. inflate creates
 * the tree from R.layout.poll_item, and bind casts the root and finds five views by id: three
 * TextViews, the bar container and the bar view. Callers set the text and bar views through the
 * fields.
 */
package uk.co.valroro.feature.post.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import uk.co.valroro.feature.post.R;

/**
 * View binding of layout/poll_item.
 */
public final class PollItemBinding implements ViewBinding {
  /**
   * ViewFlipper displays a single child at a time, so the views bound below need not all be
   * visible at once.
   */
  @NonNull
  private final ViewFlipper rootView;

  @NonNull
  public final TextView optionText;

  @NonNull
  public final ConstraintLayout barContainer;

  /**
   * Kept as a plain View with no cast, so the layout may give this id any view class without
   * breaking bind.
   */
  @NonNull
  public final View pollBarChart;

  @NonNull
  public final TextView questionText;

  @NonNull
  public final TextView percentText;

  private PollItemBinding(@NonNull ViewFlipper rootView, @NonNull TextView optionText, @NonNull ConstraintLayout barContainer, @NonNull View pollBarChart, @NonNull TextView questionText, @NonNull TextView percentText) {
    this.rootView = rootView;
    this.optionText = optionText;
    this.barContainer = barContainer;
    this.pollBarChart = pollBarChart;
    this.questionText = questionText;
    this.percentText = percentText;
  }

  @Override
  @NonNull
  public ViewFlipper getRoot() {
    return rootView;
  }

  /**
   * A null parent means the ViewFlipper's layout_ attributes are not applied when it is inflated.
   */
  @NonNull
  public static PollItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to LayoutInflater so the ViewFlipper is returned rather than parent, then
   * attaches it by hand when asked.
   */
  @NonNull
  public static PollItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.poll_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws ClassCastException if rootView is not a ViewFlipper or if the text or container views
   * have other types. pollBarChart is passed along uncast.
   */
  @NonNull
  public static PollItemBinding bind(@NonNull View rootView) {
    return new PollItemBinding((ViewFlipper) rootView,
        (TextView) rootView.findViewById(R.id.optionText),
        (ConstraintLayout) rootView.findViewById(R.id.barContainer),
        rootView.findViewById(R.id.pollBarChart),
        (TextView) rootView.findViewById(R.id.questionText),
        (TextView) rootView.findViewById(R.id.percentText));
  }
}
