/*
 * Adapts one RxJava Consumer to many subscriber callbacks by switching on an integer kind fixed at
 * construction: cases 0 to 28 each have their own branch, and every other number takes the
 * default. Each accept casts the stored Function1 to the type its branch expects. It then either
 * calls invoke on that callback directly or hands the callback and the value to a static handler
 * on a feature class. Neither field changes after construction, so one instance can receive any
 * number of values.
 */
package R;

import app.functions.FunctionDispatcher;

import app.callbacks2.TaggedInvoker;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.compose.molecule.LoadingAction;
import uk.co.valroro.compose.molecule.ResultCallback;
import uk.co.valroro.feature.account.data.onboarding.SubscriptionRepository;
import uk.co.valroro.feature.account.data.startup.OverrideThemeColors;
import uk.co.valroro.feature.account.domain.AccountRepository;
import uk.co.valroro.feature.account.domain.AccountRepositoryFunction;
import uk.co.valroro.feature.account.domain.onboarding.RefreshUserSession;
import uk.co.valroro.feature.account.ui.gcm.CallbackRouter;
import uk.co.valroro.feature.account.ui.openid.SSOViewModel;
import uk.co.valroro.feature.account.ui.openid.SSOViewModelCallback;
import uk.co.valroro.feature.account.ui.policy.TermsPolicyViewModel;
import uk.co.valroro.feature.account.ui.policy.ViewModelResultHandler;
import uk.co.valroro.feature.account.ui.saml.SamlWebViewAuthModel;
import uk.co.valroro.feature.analytics.SendBatchEvents;
import uk.co.valroro.feature.analytics.DispatchingFunction;
import uk.co.valroro.feature.article.ui.comments.ArticleCommentAction;
import uk.co.valroro.feature.article.ui.comments.ArticleCommentsViewModel;
import uk.co.valroro.feature.comment.ui.CommentsViewModel;
import uk.co.valroro.feature.comment.ui.CommentsViewModelConsumer;
import uk.co.valroro.feature.comment.ui.CreateCommentBatchHandler;
import uk.co.valroro.feature.configuration.data.GetBundledConfigurationImpl;
import uk.co.valroro.lib.rx.network.RxNetworkImpl;

// Consumer that routes each value to the handler selected by kind.
public final class SwitchConsumer implements Consumer {
    /**
     * Target handed to the selected branch; its runtime type must match what that kind casts it
     * to, or accept throws ClassCastException on the first value rather than at construction.
     */
    public final Function1 callback;
    /**
     * Selects the branch in accept; any value outside 0 to 28, including negatives, falls to the
     * default branch.
     */
    public final int kind;

    /**
     * Both arguments are stored with no check, so a callback that does not fit its kind is only
     * detected when accept runs.
     */
    public SwitchConsumer(Function1 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void accept(Object t) {
        int kind = this.kind;
        Function1 typed = callback;
        // Kinds 2 to 5 call invoke on the callback itself, while every other kind passes the
        // callback and the value to a static method on the class that owns the handling.
        switch (kind) {
            case 0:
                OverrideThemeColors.invokeAction((FunctionDispatcher) typed, t);
                return;
            case 1:
                RxNetworkImpl.acceptEvent((com.pubnub.internal.java.endpoints.objects_api.members.a_2) typed, t);
                return;
            // Kinds 2 and 3 run identical code, as do kinds 4 and 5; the value goes straight to
            // the callback's invoke.
            case 2:
                ((TaggedInvoker) typed).invoke(t);
                return;
            case 3:
                ((TaggedInvoker) typed).invoke(t);
                return;
            case 4:
                ((com.pubnub.internal.java.endpoints.objects_api.members.a_2) typed).invoke(t);
                return;
            case 5:
                ((com.pubnub.internal.java.endpoints.objects_api.members.a_2) typed).invoke(t);
                return;
            // Kinds 6 and 8 both cast to ResultCallback but route to different owners, so swapping
            // their numbers changes which handler runs even though the cast still succeeds.
            case 6:
                SubscriptionRepository.acceptValue((ResultCallback) typed, t);
                return;
            case 7:
                AccountRepository.consumeWith((AccountRepositoryFunction) typed, t);
                return;
            case 8:
                RefreshUserSession.invokeConsumer((ResultCallback) typed, t);
                return;
            case 9:
                SSOViewModel.runAction((SSOViewModelCallback) typed, t);
                return;
            case 10:
                SSOViewModel.runDisposer((SSOViewModelCallback) typed, t);
                return;
            case 11:
                TermsPolicyViewModel.handleResult((ViewModelResultHandler) typed, t);
                return;
            case 12:
                SamlWebViewAuthModel.routeCallback((CallbackRouter) typed, t);
                return;
            // Kinds 13 and 14 use the same TaggedInvoker cast as kinds 2 and 3, but go through
            // static handlers instead of a direct invoke.
            case 13:
                SendBatchEvents.runConsumer((TaggedInvoker) typed, t);
                return;
            case 14:
                SendBatchEvents.runCleanup((TaggedInvoker) typed, t);
                return;
            case 15:
                SendBatchEvents.acceptSubscriber((DispatchingFunction) typed, t);
                return;
            case 16:
                ArticleCommentsViewModel.applyCommentAction((ArticleCommentAction) typed, t);
                return;
            // Kinds 17 to 26 all feed the comments view model; 23 and 24 expect a
            // CreateCommentBatchHandler while the rest expect CommentsViewModelConsumer, so a
            // callback built for one group fails the cast in the other.
            case 17:
                CommentsViewModel.acceptUploadCb((CommentsViewModelConsumer) typed, t);
                return;
            case 18:
                CommentsViewModel.acceptCreateProgressCb((CommentsViewModelConsumer) typed, t);
                return;
            case 19:
                CommentsViewModel.acceptCreate((CommentsViewModelConsumer) typed, t);
                return;
            case 20:
                CommentsViewModel.acceptLikeResult((CommentsViewModelConsumer) typed, t);
                return;
            case 21:
                CommentsViewModel.acceptDeleteCb((CommentsViewModelConsumer) typed, t);
                return;
            case 22:
                CommentsViewModel.acceptUpdateError((CommentsViewModelConsumer) typed, t);
                return;
            case 23:
                CommentsViewModel.acceptUpdateCb((CreateCommentBatchHandler) typed, t);
                return;
            case 24:
                CommentsViewModel.acceptNotifyCb((CreateCommentBatchHandler) typed, t);
                return;
            case 25:
                CommentsViewModel.acceptLoadingCb((CommentsViewModelConsumer) typed, t);
                return;
            case 26:
                CommentsViewModel.acceptPageErrorCb((CommentsViewModelConsumer) typed, t);
                return;
            case 27:
                GetBundledConfigurationImpl.notifyLoaded((DispatchingFunction) typed, t);
                return;
            case 28:
                GetBundledConfigurationImpl.notifyCached((DispatchingFunction) typed, t);
                return;
            // Reached for every number other than 0 to 28, so an unexpected kind is treated as a
            // LoadingAction and fails with ClassCastException if the callback is not one.
            default:
                GetBundledConfigurationImpl.applyLoadingAction((LoadingAction) typed, t);
                return;
        }
    }
}
