/*
 * One View.OnClickListener shared by several screens: email confirmation, in-app purchase, lesson
 * details, video restart, wall posts and time picking. Each instance holds three untyped values
 * and a kind. onClick casts the values to the types its kind's handler needs and forwards them
 * together with the clicked view.
 */
package uk.co.valroro.feature.account.ui.email;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.material.timepicker.MaterialTimePicker;

import java.time.LocalTime;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.button.domain.ActionButton;
import uk.co.valroro.feature.iap.ui.BuyInAppProductDialogFragment;
import uk.co.valroro.feature.iap.ui.BuyInAppProductViewModel;
import uk.co.valroro.feature.link.domain.ExternalLink;
import uk.co.valroro.feature.lms.domain.Lesson;
import uk.co.valroro.feature.lms.ui.lesson.LessonDetailsFragment;
import uk.co.valroro.feature.media.VideoPlayerViewHolder;
import uk.co.valroro.feature.post.domain.Post;
import uk.co.valroro.feature.post.ui.widgets.wall.WallWidget;
import uk.co.valroro.feature.purchase.domain.InAppProduct;
import uk.co.valroro.lib.design.timepicker.TimePickerDialog;

// Shared click listener; kind selects the handler and how the captured values are used.
public final class ViewClickListener implements View.OnClickListener {
  public final Object first;
  public final Object second;
  public final Object third;
  public final int kind;
  /**
   * The arguments are stored as given, so their order and types must match the casts for kind i,
   * since nothing checks them until a click.
   */
  public ViewClickListener(Object obj, Object obj2, Object obj3, int i) {
    this.kind = i;
    this.first = obj;
    this.second = obj2;
    this.third = obj3;
  }
  @Override
  public final void onClick(View view) {
    // A wrong type for the chosen kind only shows up at click time, as a ClassCastException.
    switch (kind) {
      case 0:
        EmailConfirmationFragment.onCheckEmailClick((ProgressBar) this.first, (TextView) this.second, (EmailConfirmationFragment) this.third, view);
        return;
      case 1:
        BuyInAppProductDialogFragment.onBuyClick((BuyInAppProductViewModel) this.first, (BuyInAppProductDialogFragment) this.second, (InAppProduct) this.third, view);
        return;
      case 2:
        // Kind 2 takes two Lesson values, as second and third, in that order.
        LessonDetailsFragment.Presenter.onLessonClick((LessonDetailsFragment.Presenter) this.first, (Lesson) this.second, (Lesson) this.third, view);
        return;
      case 3:
        VideoPlayerViewHolder.onRestartClick((VideoPlayerViewHolder) this.first, (String) this.second, (Function1) this.third, view);
        return;
      case 4:
        WallWidget.onActionButtonClick((WallWidget) this.first, (Post) this.second, (ActionButton) this.third, view);
        return;
      case 5:
        WallWidget.onLinkCardClick((WallWidget) this.first, (Post) this.second, (ExternalLink) this.third, view);
        return;
      // Every kind outside 0 to 5, including 6, runs the time confirmation, so first must then be
      // a LocalTime.
      default:
        TimePickerDialog.onTimeConfirmed((LocalTime) this.first, (MaterialTimePicker) this.second, (TimePickerDialog) this.third, view);
        return;
    }
  }
}
