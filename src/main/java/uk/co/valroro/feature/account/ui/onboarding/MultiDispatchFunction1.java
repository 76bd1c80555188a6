/*
 * Binds one stored object and one boolean to a single-argument callback. invoke casts the stored
 * object and the argument as the index requires, then calls one of six static targets with the
 * boolean and returns that target's result.
 */
package uk.co.valroro.feature.account.ui.onboarding;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.comment.domain.Comment;
import uk.co.valroro.feature.comment.ui.CommentsViewModel;
import uk.co.valroro.feature.group.data.MembersSearchResponse;
import uk.co.valroro.feature.livestream.domain.Participant;
import uk.co.valroro.feature.livestream.ui.compose.ParticipantsKt;
import uk.co.valroro.feature.member.ui.directory.MembersDirectoryVM;
import uk.co.valroro.feature.post.domain.Report;
import uk.co.valroro.feature.post.ui.command.PostCommandViewModel;
import uk.co.valroro.feature.post.ui.hashtagfeed.HashtagFeedViewModel;

/**
 * A {@code Function1} that dispatches to one of several static methods selected by {@code index}.
 */
public final class MultiDispatchFunction1 implements Function1 {
  public final int index;
  /**
   * Its real type depends on the index: a Function1, an Integer, a MutableState or one of three
   * view models.
   */
  public final Object param;
  /**
   * Passed to every target, whatever the index, not only to the comment case.
   */
  public final boolean withLikeAccountId;

  public MultiDispatchFunction1(final Object param, final boolean withLikeAccountId, final int index) {
    this.index = index;
    this.param = param;
    this.withLikeAccountId = withLikeAccountId;
  }

  /**
   * Same effect as the other constructor with the first two parameters swapped, so callers can
   * supply them in either order.
   */
  public MultiDispatchFunction1(final boolean withLikeAccountId, final Object param, final int index) {
    this.index = index;
    this.withLikeAccountId = withLikeAccountId;
    this.param = param;
  }

  @Override
  public final Object invoke(final Object p1) {
    switch (this.index) {
      case 0: return TextFieldValueFactory.validate((Function1)this.param, this.withLikeAccountId, (String)p1);
      // Here param must be an Integer, so a different stored type fails the cast.
      case 1: return CommentsViewModel.withLikeState(this.withLikeAccountId, (Integer)this.param, (Comment)p1);
      case 2: return ParticipantsKt.selectIfChecked(this.withLikeAccountId, (MutableState)this.param, (Participant)p1);
      case 3: return MembersDirectoryVM.mapResponseAction(this.withLikeAccountId, (MembersDirectoryVM)this.param, (MembersSearchResponse)p1);
      case 4: return PostCommandViewModel.bridgeReportResult((PostCommandViewModel)this.param, this.withLikeAccountId, (Report)p1);
      // Any index other than 0 to 4 lands here and expects a Throwable argument.
      default: return HashtagFeedViewModel.onUnfollowError((HashtagFeedViewModel)this.param, this.withLikeAccountId, (Throwable)p1);
    }
  }
}
