/*
 * Lets one object act as an RxJava Function, Predicate or MaybeOnSubscribe, or as a
 * SwipeRefreshLayout refresh listener. Each method forwards to a static handler with the captured
 * target as its first argument. The id only affects apply and test; subscribe and onRefresh always
 * call the same handler, so the interface a caller registers the object under decides what runs.
 * Since target is stored as Object, each branch casts it, and an id paired with the wrong target
 * type fails with ClassCastException only when the callback fires.
 */
package uk.co.valroro.feature.account.ui.openid;

import app.callbacks2.TaggedInvoker;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.dispatch2.CapturedArgsFunction;

import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeOnSubscribe;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import uk.co.valroro.compose.molecule.DispatchingFunction1;
import uk.co.valroro.feature.account.ui.gcm.CallbackRouter;
import uk.co.valroro.feature.account.ui.policy.TermsPolicyViewModel;
import uk.co.valroro.feature.account.ui.policy.ViewModelResultHandler;
import uk.co.valroro.feature.account.ui.saml.AuthModelCallbackFunction;
import uk.co.valroro.feature.account.ui.saml.SamlWebViewAuthFlowActivity;
import uk.co.valroro.feature.account.ui.saml.SamlWebViewAuthModel;
import uk.co.valroro.feature.analytics.AnalyticsModule;
import uk.co.valroro.feature.analytics.AnalyticsPacket;
import uk.co.valroro.feature.analytics.DelegateFunction;
import uk.co.valroro.feature.analytics.DispatchingFunction;
import uk.co.valroro.feature.analytics.SendBatchEvents;
import uk.co.valroro.feature.article.ui.comments.ArticleCommentAction;
import uk.co.valroro.feature.article.ui.comments.ArticleCommentsFragment;
import uk.co.valroro.feature.article.ui.comments.ArticleCommentsViewModel;
import uk.co.valroro.feature.bookmark.ui.BookmarkFlagFunction;
import uk.co.valroro.feature.bookmark.ui.BookmarkViewModel;
import uk.co.valroro.feature.bookmark.ui.NoPaginationBookmarksSource;
import uk.co.valroro.feature.bookmark.ui.PaginateBookmarksSource;
import uk.co.valroro.feature.comment.data.SetCommentMetadata;
import uk.co.valroro.feature.comment.ui.CommentInputViewModel;
import uk.co.valroro.feature.comment.ui.CommentsViewModel;

/** Routes Rx and UI callbacks by id to the static handler for the captured target. */
public final class SsoCallbackAdapter implements Function, MaybeOnSubscribe, Predicate, SwipeRefreshLayout.OnRefreshListener {
  /**
   * Receiver for the static handler; its runtime type must match the cast in the branch chosen by
   * the id and by the interface method that is invoked.
   */
  public final Object target;

  public final int id;

  public SsoCallbackAdapter(Object target, int id) {
    this.target = target;
    this.id = id;
  }

  @Override
  public void subscribe(MaybeEmitter emitter) {
    SamlWebViewAuthFlowActivity.requestToken((SamlWebViewAuthFlowActivity) target, emitter);
  }

  @Override
  public boolean test(Object p0) {
    switch (id) {
      // Only id 9 tests through the SAML auth model; every other id, including ids that apply
      // uses, goes to the comment predicate.
      case 9: {
        return SamlWebViewAuthModel.testResult((TaggedInvoker) target, p0);
      }
      default: {
        return CommentsViewModel.testComment((DispatchingFunction) target, p0);
      }
    }
  }

  @Override
  public Object apply(Object p0) {
    switch (id) {
      case 0: {
        return SSOViewModel.invokeForString((TaggedInvoker) target, p0);
      }
      // Ids 1 and 2 take an SSOViewModelCallback as target; when that callback is invoked, its own
      // id separately selects a view model handler.
      case 1: {
        return SSOViewModel.invokeSingleSource((SSOViewModelCallback) target, p0);
      }
      case 2: {
        return SSOViewModel.invokeSingleSourceAlt((SSOViewModelCallback) target, p0);
      }
      case 3: {
        return SSOViewModel.invokeAuthenticationToken((CallbackRouter) target, p0);
      }
      case 4: {
        return TermsPolicyViewModel.mapPolicyResult((ViewModelResultHandler) target, p0);
      }
      case 6: {
        return SamlWebViewAuthModel.mapAuthResult((AuthModelCallbackFunction) target, p0);
      }
      case 7: {
        return SamlWebViewAuthModel.mapRouterResult((CallbackRouter) target, p0);
      }
      case 8: {
        return SamlWebViewAuthModel.mapAuthSource((AuthModelCallbackFunction) target, p0);
      }
      case 10: {
        return AnalyticsModule.mapAnalytics((CallbackRouter) target, p0);
      }
      case 11: {
        return AnalyticsPacket.Factory.mapPacket((CapturedArgsFunction) target, p0);
      }
      case 12: {
        return SendBatchEvents.mapBatch((DispatchingFunction) target, p0);
      }
      case 13: {
        return SendBatchEvents.applyMaybeSource((CallbackRouter) target, p0);
      }
      case 14: {
        return SendBatchEvents.applyMapper((DelegateFunction) target, p0);
      }
      case 15: {
        return SendBatchEvents.mapToCompletable((DispatchingFunction1) target, p0);
      }
      case 17: {
        return ArticleCommentsViewModel.mapCommentAction((ArticleCommentAction) target, p0);
      }
      case 18: {
        return ArticleCommentsViewModel.mapDispatch((DispatchingFunction1) target, p0);
      }
      case 19: {
        return ArticleCommentsViewModel.mapCapturedArgs((CapturedArgsFunction) target, p0);
      }
      case 20: {
        return ArticleCommentsViewModel.mapCommentActionSource((ArticleCommentAction) target, p0);
      }
      case 21: {
        return ArticleCommentsViewModel.mapDelegate((DelegateFunction) target, p0);
      }
      case 22: {
        return BookmarkViewModel.applyBookmarkFunction((BookmarkFlagFunction) target, p0);
      }
      case 23: {
        return BookmarkViewModel.applyBookmarkFunctionAlt((BookmarkFlagFunction) target, p0);
      }
      case 24: {
        return NoPaginationBookmarksSource.invokeLambda((DelegateFunction) target, p0);
      }
      case 25: {
        return PaginateBookmarksSource.invokeLambda((TaggedInvoker) target, p0);
      }
      case 26: {
        return SetCommentMetadata.mapMetadata((DispatchingFunction) target, p0);
      }
      case 27: {
        return SetCommentMetadata.mapMetadataSource((DispatchingFunction) target, p0);
      }
      // Every id not matched above, for example 5, 16, negatives or anything from 28 upward, maps
      // through the comment input view model.
      default: {
        return CommentInputViewModel.mapInput((DispatchingFunction) target, p0);
      }
    }
  }

  @Override
  public void onRefresh() {
    ArticleCommentsFragment.refreshComments((ArticleCommentsFragment) target);
  }
}
