/*
 * Routes one-argument callbacks to static helpers by a numeric kind fixed at construction. invoke
 * casts the two captured objects and the incoming argument to the types that kind expects, then
 * returns whatever the helper returns. The captured fields are final, so one instance always
 * forwards the same pair to the same helper. Two kinds do their work inline instead: one stores a
 * mapped value into a MediatorLiveData, and one removes a runnable from a handler. Types are
 * checked only by the casts inside invoke, so a mismatch surfaces as a ClassCastException when the
 * callback fires, not when it is built.
 */
package app.callbacks;

import android.content.Context;
import android.content.DialogInterface;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MediatorLiveData;

import com.pubnub.api.endpoints.remoteaction.ComposableRemoteAction;
import com.pubnub.api.endpoints.remoteaction.MappingRemoteAction;
import com.pubnub.api.models.consumer.files.PNPublishFileMessageResult;
import com.pubnub.api.models.consumer.pubsub.PNEvent;
import com.pubnub.api.v2.callbacks.Result;
import com.pubnub.internal.endpoints.files.SendFileEndpoint;
import com.pubnub.internal.v2.entities.ChannelImpl;
import com.pubnub.kmp.PNFutures;

import app.dispatch3.DispatchRunnable;

import io.reactivex.internal.operators.maybe.MaybeSwitchIfEmptySingle;

import java.io.IOException;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.android.HandlerContext;

import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.TokenResponse;

import okhttp3.internal.cache.DiskLruCache;

import uk.co.valroro.compose.AppThemeKt;
import uk.co.valroro.compose.molecule.MutableWindowInsets;
import uk.co.valroro.feature.account.data.onboarding.NetworkMarkStepAsSeen;
import uk.co.valroro.feature.account.data.policy.NetworkGetTermsPolicyState;
import uk.co.valroro.feature.account.domain.Account;
import uk.co.valroro.feature.account.domain.onboarding.UpgradeStrategy;
import uk.co.valroro.feature.account.domain.policy.LegalType;
import uk.co.valroro.feature.account.ui.deleteaccount.DeletePageDialogs;
import uk.co.valroro.feature.account.ui.onboarding.CustomFieldScope;
import uk.co.valroro.feature.account.ui.onboarding.SetupAccountScreenViewModel;
import uk.co.valroro.feature.account.ui.onboarding.TextFieldHolder;
import uk.co.valroro.feature.account.ui.onboarding.WalkthroughFragmentKt;
import uk.co.valroro.feature.account.ui.onboarding.WalkthroughStepUI;
import uk.co.valroro.feature.account.ui.openid.OpenidConnect;
import uk.co.valroro.feature.account.ui.openid.SSOViewModel;
import uk.co.valroro.feature.account.ui.saml.SamlScreenKt;
import uk.co.valroro.feature.account.ui.welcome.WelcomeScreenKt;
import uk.co.valroro.feature.account.ui.welcome.WelcomeScreenViewModel;
import uk.co.valroro.feature.article.data.ArticleResponseDto;
import uk.co.valroro.feature.article.domain.ArticleRepository;
import uk.co.valroro.feature.bookmark.data.BookmarkListDto;
import uk.co.valroro.feature.bookmark.data.NetworkGetBookmarks;
import uk.co.valroro.feature.bookmark.data.NetworkToggleBookmark;
import uk.co.valroro.feature.bookmark.domain.Bookmark;
import uk.co.valroro.feature.bookmark.domain.BookmarkGetParams;
import uk.co.valroro.feature.comment.domain.CommentsRepository;
import uk.co.valroro.feature.configuration.domain.BundledConfiguration;
import uk.co.valroro.feature.configuration.domain.Configuration;
import uk.co.valroro.feature.configuration.domain.Startup;
import uk.co.valroro.feature.configuration.domain.WalkthroughStep;
import uk.co.valroro.feature.message.domain.ObservePubNubMessageResponse;
import uk.co.valroro.feature.paywall.domain.Paywall;
import uk.co.valroro.feature.post.domain.Report;
import uk.co.valroro.feature.preview.domain.GetLinkPreview;
import uk.co.valroro.feature.upload.domain.UploadFileStatus;
import uk.co.valroro.lib.pubnub.PubNubClient;

/**
 * Implements the raw Kotlin Function1, so the declared argument and result types are Object and
 * each branch supplies its own casts. The inline branches return Unit.INSTANCE as their result.
 */
public final class CallbackDispatcher implements Function1 {

   /**
    * Selects the branch in invoke. Values 0 through 28 have their own cases, and every other
    * value, including negatives, takes the default branch, so an out-of-range kind still runs the
    * welcome-screen helper rather than failing.
    */
   public final int kind;
   /**
    * Captured argument whose runtime type must match what the chosen kind casts it to; for
    * example, kind 2 needs first to be an ArticleRepository and second a String.
    */
   public final Object first;
   public final Object second;

   /**
    * Stores the three values as given with no checks, so pairing a kind with the wrong objects is
    * only detected inside invoke.
    */
   public CallbackDispatcher(int kind, Object first, Object second) {
      this.kind = kind;
      this.first = first;
      this.second = second;
   }

   @Override
   public final Object invoke(Object value) {
      switch (kind) {
         case 0:
            // Kind 0 hands the captured set, the channel and the incoming PNEvent to the channel
            // implementation's static helper, in that order.
            return ChannelImpl.a((Set) this.first, (ChannelImpl) this.second, (PNEvent) value);
         case 1:
            {
               ArticleRepository repository = (ArticleRepository) this.first;
               Paywall paywall = (Paywall) this.second;
               // Kinds 1 and 2 both involve a Paywall but in opposite roles. Here the paywall is
               // captured and the incoming value is the article response, while in kind 2 the
               // paywall arrives as the argument and a String is captured.
               return ArticleRepository.mapArticleResponse(repository, (ArticleResponseDto) value, paywall);
            }
         case 2:
            return ArticleRepository.loadArticleWithPaywall((ArticleRepository) this.first, (String) this.second, (Paywall) value);
         case 3:
            // Kinds 3 and 4 both use NetworkGetBookmarks but in swapped positions. In kind 3 the
            // params object comes first and the network class second, with the incoming List as
            // the third argument.
            return NetworkGetBookmarks.fetchBookmarksPage((BookmarkGetParams) this.first, (NetworkGetBookmarks) this.second, (List) value);
         case 4:
            return NetworkGetBookmarks.fetchBookmarksForGroups((NetworkGetBookmarks) this.first, (List) this.second, (BookmarkListDto) value);
         case 5:
            return NetworkToggleBookmark.toggleBookmarkSingle((NetworkToggleBookmark) this.first, (Bookmark) this.second, (Boolean) value);
         case 6:
            return CommentsRepository.handleReportResult((MaybeSwitchIfEmptySingle) this.first, (CommentsRepository) this.second, (Report) value);
         case 7:
            return CommentsRepository.handleReportReason((Report) this.first, (CommentsRepository) this.second, (String) value);
         case 8:
            ((MediatorLiveData) this.first).setValue(((Function1) this.second).invoke(value));
            return Unit.INSTANCE;
         case 9:
            return SendFileEndpoint.b((SendFileEndpoint) this.first, (AtomicReference) this.second, (PNPublishFileMessageResult) value);
         case 10:
            // Kind 10 passes the incoming value through uncast, so any type is accepted at this
            // point and type checking is left to the helper.
            return PNFutures.g((Consumer) this.first, (Result) this.second, value);
         case 11:
            return ObservePubNubMessageResponse.matchesMessageType((ObservePubNubMessageResponse) this.first, (String) this.second, (PubNubClient.Event.Message) value);
         case 12:
            {
                HandlerContext handlerContext = (HandlerContext) this.first;
                DispatchRunnable runnable = (DispatchRunnable) this.second;
                Throwable throwable = (Throwable) value;
                // Kind 12 cancels the captured runnable if it is still queued on the handler.
                // removeCallbacks does nothing when the runnable has already run or was never
                // posted, so firing this more than once has no further effect.
                handlerContext.handler.removeCallbacks(runnable);
                return Unit.INSTANCE;
            }
         case 13:
            return GetLinkPreview.createPreviewFromChannel((GetLinkPreview) this.first, (String) this.second, (String) value);
         case 14:
            // Kind 14 receives the IOException itself as the argument, alongside the captured
            // cache and editor.
            return DiskLruCache.Editor.a((DiskLruCache) this.first, (DiskLruCache.Editor) this.second, (IOException) value);
         case 15:
            return ComposableRemoteAction.b((ComposableRemoteAction) this.first, (Consumer) this.second, value);
         case 16:
            return MappingRemoteAction.b((MappingRemoteAction) this.first, (Consumer) this.second, value);
         case 17:
            // Kind 17 takes two WindowInsets, one captured and one incoming, and passes the
            // captured one before the incoming one.
            return AppThemeKt.consumeWindowInsetsWrapper((MutableWindowInsets) this.first, (WindowInsets) this.second, (WindowInsets) value);
         case 18:
            return NetworkMarkStepAsSeen.markIfNotSkipped((NetworkMarkStepAsSeen) this.first, (WalkthroughStep) this.second, (Startup) value);
         case 19:
            return NetworkGetTermsPolicyState.termsSingle((NetworkGetTermsPolicyState) this.first, (LegalType) this.second, (Account) value);
         case 20:
            // Kinds 19 and 20 both pair an Account with a LegalType. Kind 19 captures the
            // LegalType and receives the Account, while kind 20 captures the Account and receives
            // a Configuration.
            return NetworkGetTermsPolicyState.resolveState((Account) this.first, (LegalType) this.second, (Configuration) value);
         case 21:
            return UpgradeStrategy.Factory.determineUpgradeStrategy((BundledConfiguration) this.first, (UpgradeStrategy.Factory) this.second, (Configuration) value);
         case 22:
            return DeletePageDialogs.onDialogAction((DeletePageDialogs) this.first, (Fragment) this.second, (DialogInterface) value);
         case 23:
            return CustomFieldScope.onHolderValueChangedEntry((TextFieldHolder) this.first, (Function2) this.second, (TextFieldValue) value);
         case 24:
            return SetupAccountScreenViewModel.uploadAvatarCompletable((SetupAccountScreenViewModel) this.first, (String) this.second, (UploadFileStatus) value);
         case 25:
            return WalkthroughFragmentKt.toggleStep((Function2) this.first, (WalkthroughStepUI) this.second, (Boolean) value);
         case 26:
            return OpenidConnect.fetchLoginResponse((TokenResponse) this.first, (OpenidConnect) this.second, (Configuration) value);
         case 27:
            return SSOViewModel.emitAuthorized((SSOViewModel) this.first, (AuthorizationService) this.second, (AuthorizationRequest) value);
         case 28:
            // Kind 28 forwards both captured Function0 values and the incoming Boolean to the
            // helper.
            return SamlScreenKt.invokeOneOf((Function0) this.first, (Function0) this.second, (Boolean) value);
         default:
            // The default covers kind 29 and any other unlisted value, and requires a
            // WelcomeScreenViewModel, a String, and a Context as the incoming value.
            return WelcomeScreenKt.createPlayerEntry((WelcomeScreenViewModel) this.first, (String) this.second, (Context) value);
      }
   }
}
