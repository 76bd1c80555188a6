/*
 * Packs many small one-argument functions into one Kotlin Function1. caseIndex, fixed at
 * construction, selects a static method; invoke casts its argument to that method's parameter type
 * and returns the result. The cases cover analytics error handling, comment screens, attachments,
 * bookmarks, configuration loading and deep-link parsing. Each index must be paired with the
 * argument type its case expects, because a mismatch shows up only at invoke time as a
 * ClassCastException.
 */
package uk.co.valroro.feature.analytics;

import android.content.Context;
import android.database.Cursor;
import android.view.View;

import com.bumptech.glide.RequestBuilder;

import io.reactivex.disposables.Disposable;

import java.util.Map;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.article.ui.comments.ArticleCommentsFragment;
import uk.co.valroro.feature.article.ui.comments.ArticleCommentsViewModel;
import uk.co.valroro.feature.attachment.ui.AttachmentPreviewAdapter;
import uk.co.valroro.feature.attachment.ui.AttachmentPreviewItem;
import uk.co.valroro.feature.bookmark.domain.Bookmark;
import uk.co.valroro.feature.bookmark.ui.BookmarksScreenNavEvents;
import uk.co.valroro.feature.bookmark.ui.LegacyBookmarkListImplementation;
import uk.co.valroro.feature.comment.data.CommentBadgeDto;
import uk.co.valroro.feature.comment.data.SetCommentMetadata;
import uk.co.valroro.feature.comment.domain.Comment;
import uk.co.valroro.feature.comment.ui.CommentInputPresenter;
import uk.co.valroro.feature.comment.ui.CommentInputSnapshot;
import uk.co.valroro.feature.comment.ui.CommentInputViewModel;
import uk.co.valroro.feature.comment.ui.CommentViewHolder;
import uk.co.valroro.feature.comment.ui.CommentsViewModel;
import uk.co.valroro.feature.configuration.data.GetBundledConfigurationImpl;
import uk.co.valroro.feature.configuration.data.GetProfileHeaderLogo;
import uk.co.valroro.feature.configuration.data.IsPremiumAppImpl;
import uk.co.valroro.feature.configuration.domain.BundledConfiguration;
import uk.co.valroro.feature.configuration.domain.Configuration;
import uk.co.valroro.feature.deeplink.DeepLinkExecutorImpl;
import uk.co.valroro.feature.deeplink.DeepLinkParams;
import uk.co.valroro.feature.deeplink.DeepLinkPath;
import uk.co.valroro.feature.like.data.LikesResponseDto;
import uk.co.valroro.feature.message.domain.SearchMentionUser;
import uk.co.valroro.feature.upload.domain.UploadFileStatus;
import uk.co.valroro.lib.recyclerview.DividerSpecs;

/** Applies one of several static functions, chosen by caseIndex, to its argument. */
public final class DispatchingFunction implements Function1 {
  public final int caseIndex;

  /**
   * The index is not range-checked: a value below 0 or above 28 is accepted here and later runs
   * the default case.
   */
  public DispatchingFunction(int caseIndex) {
    this.caseIndex = caseIndex;
  }

  @Override
  public final Object invoke(Object obj) {
    // Cases are grouped by owning class. For example, caseIndex 11 casts obj to LikesResponseDto
    // and returns the result of SetCommentMetadata.mapLikes on it.
    switch (caseIndex) {
      case 0: {
        // Cases 0 and 1 both take a Throwable and call different SendBatchEvents methods, so
        // swapping their indexes changes which handler sees the error.
        return SendBatchEvents.ignoreServerError((Throwable) obj);
      }
      case 1: {
        return SendBatchEvents.logAnalyticsFailure((Throwable) obj);
      }
      case 2: {
        return ArticleCommentsFragment.onCommentSelected((Comment) obj);
      }
      case 3: {
        return ArticleCommentsFragment.onInputSnapshot((CommentInputSnapshot) obj);
      }
      case 4: {
        return ArticleCommentsFragment.applyInputSnapshot((CommentInputSnapshot) obj);
      }
      case 5: {
        // Cases 5, 17, 21, 23 and 24 also take a Throwable. They accept the same type but call
        // different handlers, so the index alone decides the behaviour.
        return ArticleCommentsViewModel.onCommentsError((Throwable) obj);
      }
      case 6: {
        return AttachmentPreviewAdapter.resolvePostFamily((Context) obj);
      }
      case 7: {
        return AttachmentPreviewItem.File.readDisplayName((Cursor) obj);
      }
      case 8: {
        return BookmarksScreenNavEvents.defaultOnBookmark((Bookmark) obj);
      }
      case 9: {
        return LegacyBookmarkListImplementation.Presenter.toChipEntry((View) obj);
      }
      case 10: {
        return SetCommentMetadata.mapBadges((CommentBadgeDto.Collection) obj);
      }
      case 11: {
        return SetCommentMetadata.mapLikes((LikesResponseDto) obj);
      }
      case 12: {
        return CommentInputPresenter.configureDivider((DividerSpecs) obj);
      }
      case 13: {
        return CommentInputPresenter.Inflater.applyMentionParams((SearchMentionUser.Params) obj);
      }
      case 14: {
        return CommentInputViewModel.fromConfiguration((Configuration) obj);
      }
      case 15: {
        return CommentViewHolder.applyImageRequest((RequestBuilder) obj);
      }
      case 16: {
        // Return values pass through invoke unchanged, so a primitive result would arrive boxed as
        // an Object.
        return CommentsViewModel.isBatchDoneB((UploadFileStatus.Batch) obj);
      }
      case 17: {
        return CommentsViewModel.onLikeError((Throwable) obj);
      }
      case 18: {
        return GetBundledConfigurationImpl.logLoaded((BundledConfiguration) obj);
      }
      case 19: {
        return GetBundledConfigurationImpl.logSubscribe((Disposable) obj);
      }
      case 20: {
        return GetProfileHeaderLogo.toIconsMaybe((Map) obj);
      }
      case 21: {
        return GetProfileHeaderLogo.logMisconfigurationError((Throwable) obj);
      }
      case 22: {
        return IsPremiumAppImpl.getPremium((Configuration) obj);
      }
      case 23: {
        return DeepLinkExecutorImpl.logAccountError((Throwable) obj);
      }
      case 24: {
        return DeepLinkExecutorImpl.logPostError((Throwable) obj);
      }
      case 25: {
        // Cases 25 to 28 and the default all take a DeepLinkPath and hand it to a different
        // DeepLinkParams parser.
        return DeepLinkParams.parseMessages((DeepLinkPath) obj);
      }
      case 26: {
        return DeepLinkParams.parseFriends((DeepLinkPath) obj);
      }
      case 27: {
        return DeepLinkParams.parseWallByName((DeepLinkPath) obj);
      }
      case 28: {
        return DeepLinkParams.parsePost((DeepLinkPath) obj);
      }
      // Catches index 29 and every value not listed above, so any unmatched index runs
      // DeepLinkParams.parseWallAlt.
      default: {
        return DeepLinkParams.parseWallAlt((DeepLinkPath) obj);
      }
    }
  }
}
