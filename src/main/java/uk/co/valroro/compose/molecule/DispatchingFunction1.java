/*
 * Binds a captured target to one of thirty static handlers so that a single Function1 class can
 * serve many callbacks across account, article, bookmark, comment and configuration code. The
 * constructor stores the target and a case index. invoke switches on the index, casts the target
 * and the incoming argument to the types that handler expects, and returns the handler's result.
 * Indices 0 to 28 are matched explicitly; any other value stores the bundled configuration result
 * and yields Unit.
 */
package uk.co.valroro.compose.molecule;

import android.content.DialogInterface;
import android.view.View;

import androidx.compose.material3.SheetValue;
import androidx.compose.material3.SwipeToDismissBoxValue;
import androidx.compose.runtime.saveable.Saver;

import com.bumptech.glide.RequestBuilder;
import com.google.gson.Gson;

import java.util.EnumSet;
import java.util.Map;

import kotlin.Pair;
import kotlin.Result;
import kotlin.jvm.functions.Function1;

import net.openid.appauth.AuthorizationResponse;
import net.openid.appauth.AuthorizationServiceConfiguration;

import retrofit2.Response;

import uk.co.valroro.compose.runtime.Action;
import uk.co.valroro.compose.runtime.SideEffect;
import uk.co.valroro.feature.account.data.AccountResponseDto;
import uk.co.valroro.feature.account.data.FriendResponseDto;
import uk.co.valroro.feature.account.data.NetworkObserveAccount;
import uk.co.valroro.feature.account.data.NetworkUpdateAccount;
import uk.co.valroro.feature.account.data.deleteaccount.DeleteAccountNetwork;
import uk.co.valroro.feature.account.domain.Account;
import uk.co.valroro.feature.account.domain.FriendAccountRepository;
import uk.co.valroro.feature.account.domain.ReportLegalDocuments;
import uk.co.valroro.feature.account.domain.onboarding.OnAvatarUpload;
import uk.co.valroro.feature.account.domain.onboarding.UpgradeStrategy;
import uk.co.valroro.feature.account.ui.common.EmailFormState;
import uk.co.valroro.feature.account.ui.deleteaccount.DeleteAccountFragment;
import uk.co.valroro.feature.account.ui.deleteaccount.DeletePageDialogs;
import uk.co.valroro.feature.account.ui.forgotpassword.ForgotPasswordScreenKt;
import uk.co.valroro.feature.account.ui.forgotpassword.ForgotPasswordViewModel;
import uk.co.valroro.feature.account.ui.magiclink.MagicLinkScreenKt;
import uk.co.valroro.feature.account.ui.magiclink.MagicLinkViewModel;
import uk.co.valroro.feature.account.ui.openid.OpenidRequestFactory;
import uk.co.valroro.feature.account.ui.saml.SamlAuthenticator;
import uk.co.valroro.feature.account.ui.saml.SamlWebViewAuthFlowActivity;
import uk.co.valroro.feature.account.ui.saml.SamlWebViewAuthModel;
import uk.co.valroro.feature.analytics.SendBatchEvents;
import uk.co.valroro.feature.article.domain.ArticleAsset;
import uk.co.valroro.feature.article.ui.ArticleVM;
import uk.co.valroro.feature.article.ui.comments.ArticleCommentsViewModel;
import uk.co.valroro.feature.bookmark.domain.Bookmark;
import uk.co.valroro.feature.bookmark.domain.BookmarkType;
import uk.co.valroro.feature.bookmark.ui.BookmarkItemKt;
import uk.co.valroro.feature.bookmark.ui.BookmarkListFragment;
import uk.co.valroro.feature.bookmark.ui.BookmarkListViewModel;
import uk.co.valroro.feature.bookmark.ui.BookmarkViewModel;
import uk.co.valroro.feature.bookmark.ui.BookmarksScreenKt;
import uk.co.valroro.feature.bookmark.ui.BookmarksScreenViewModel;
import uk.co.valroro.feature.bookmark.ui.LegacyBookmarkListImplementation;
import uk.co.valroro.feature.comment.ui.CommentViewHolder;
import uk.co.valroro.feature.configuration.data.GetAppIcons;
import uk.co.valroro.feature.configuration.data.GetBundledConfigurationImpl;
import uk.co.valroro.feature.configuration.domain.BundledConfiguration;
import uk.co.valroro.feature.configuration.domain.Configuration;
import uk.co.valroro.feature.video.domain.Video;
import uk.co.valroro.lib.pubnub.PubNubClient;

/**
 * Single-argument function that passes its captured target and the argument
 * to one of several handlers, chosen by the case index.
 */
public final class DispatchingFunction1 implements Function1 {
    /**
     * Supplied by the caller and never validated. It must agree with the runtime type of target,
     * because a mismatch only surfaces as a ClassCastException when the function is first invoked,
     * not at construction.
     */
    public final int caseIndex;
    /**
     * Captured value handed to the handler together with the argument. It is the handler's first
     * parameter in every case except case 5, where the response comes first and the repository
     * second.
     */
    public final Object target;

    public DispatchingFunction1(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final Object invoke(Object argument) {
        // Every case casts both values without checks, so an argument of another type throws
        // ClassCastException inside invoke rather than in the handler.
        switch (caseIndex) {
            case 0:
                return SnackbarKt.onSwipeDismiss((SnackbarHostStateWrapper) target, (SwipeToDismissBoxValue) argument);
            case 1:
                // Here target is a Throwable rather than a receiver: it is the failure that
                // Action.Companion.fail applies to the incoming Action.
                return Action.Companion.fail((Throwable) target, (Action) argument);
            case 2:
                return NetworkObserveAccount.mapResponse((NetworkObserveAccount) target, (AccountResponseDto) argument);
            case 3:
                return NetworkUpdateAccount.mapResponse((NetworkUpdateAccount) target, (AccountResponseDto) argument);
            case 4:
                return DeleteAccountNetwork.fromResponse((Gson) target, (Response) argument);
            case 5:
                // Parameter order is reversed relative to the other cases: the FriendResponseDto
                // argument goes first and the captured repository second.
                return FriendAccountRepository.fromResponse((FriendResponseDto) argument, (FriendAccountRepository) target);
            case 6:
                return ReportLegalDocuments.resolveDocuments((ReportLegalDocuments) target, (Configuration) argument);
            case 7:
                return OnAvatarUpload.parseAvatarMessage((OnAvatarUpload) target, (PubNubClient.Event.Message) argument);
            case 8:
                return UpgradeStrategy.Factory.createBundledSource((UpgradeStrategy.Factory) target, (BundledConfiguration) argument);
            case 9:
                // The captured target is a Compose Saver and the argument is the saved Map. Both
                // go to EmailFormState.restore, so this case only works with a Map produced for
                // that form.
                return EmailFormState.restore((Saver) target, (Map) argument);
            case 10:
                return DeleteAccountFragment.onPageLoadedRef((DeleteAccountFragment) target, (Result) argument);
            case 11:
                return DeletePageDialogs.onDeleteDialogClick((androidx.work.impl.utils.b) target, (DialogInterface) argument);
            case 12:
                return ForgotPasswordScreenKt.emailSubmitAction((ForgotPasswordViewModel) target, (String) argument);
            case 13:
                return MagicLinkScreenKt.sendMagicLinkTo((MagicLinkViewModel) target, (String) argument);
            case 14:
                return OpenidRequestFactory.pairOpenIdWithConfig((Configuration.OpenIdConnect) target, (AuthorizationServiceConfiguration) argument);
            case 15:
                return OpenidRequestFactory.createTokenRequest((AuthorizationResponse) target, (Pair) argument);
            case 16:
                // The argument is cast to a boxed Boolean. A null value passes the cast and
                // reaches notifyResult as null rather than false.
                return SamlAuthenticator.notifyResult((SamlAuthenticator) target, (Boolean) argument);
            case 17:
                return SamlWebViewAuthFlowActivity.onStateChanged((SamlWebViewAuthFlowActivity) target, (SamlWebViewAuthModel.State) argument);
            case 18:
                return SendBatchEvents.sendEventsFor((SendBatchEvents) target, (Configuration.Analytics) argument);
            case 19:
                return ArticleVM.handleArticleLoaded((ArticleVM) target, (ArticleAsset) argument);
            case 20:
                // Unlike case 19, the captured target here is the ArticleAsset and the incoming
                // value is the Account.
                return ArticleCommentsViewModel.loadComments((ArticleAsset) target, (Account) argument);
            case 21:
                return BookmarkItemKt.isSheetNotExecuting((SideEffect.State) target, (SheetValue) argument);
            case 22:
                return BookmarkListFragment.handleBookmarkClick((BookmarkListFragment) target, (Bookmark) argument);
            case 23:
                return BookmarkListViewModel.onDebouncedTypes((BookmarkListViewModel) target, (EnumSet) argument);
            case 24:
                return BookmarksScreenKt.selectFilter((BookmarksScreenViewModel) target, (BookmarkType) argument);
            case 25:
                return LegacyBookmarkListImplementation.onBookmarked((LegacyBookmarkListImplementation) target, (BookmarkViewModel.OnBookmarked) argument);
            case 26:
                // The captured target is the Video and the argument is the View that was clicked,
                // the shape of a View click listener.
                return CommentViewHolder.onVideoClick((Video) target, (View) argument);
            case 27:
                // The captured target is the view holder, and the argument is the Glide
                // RequestBuilder that loadAvatarImage receives.
                return CommentViewHolder.loadAvatarImage((CommentViewHolder) target, (RequestBuilder) argument);
            case 28:
                return GetAppIcons.resolveIcons((GetAppIcons) target, (Configuration) argument);
            // Handles index 29 and any other unmatched value, including negatives. Unit is
            // returned explicitly so that invoke still yields a non-null result after the store
            // call.
            default:
                GetBundledConfigurationImpl.storeConfigurationResult((GetBundledConfigurationImpl) target, (BundledConfiguration) argument);
                return kotlin.Unit.INSTANCE;
        }
    }
}
