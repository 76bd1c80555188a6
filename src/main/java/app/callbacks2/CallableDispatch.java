/*
 * Defers one of twenty-three operations behind java.util.concurrent.Callable, so a single class
 * can serve many call sites. The constructor fixes a target object and an integer selector. call()
 * switches on the selector, casts the target to the type that branch expects, and returns the
 * result. Most branches forward to a static method of a feature class, a few build webkit wrapper
 * objects, and one reads and advances a stored counter. Nothing runs until call() does, so the
 * chosen branch does its work on whichever thread invokes it, each time it is invoked.
 */
package app.callbacks2;

import androidx.media3.common.Player;
import androidx.webkit.internal.JavaScriptReplyProxyImpl;
import androidx.webkit.internal.WebViewRenderProcessImpl;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.Preference;
import androidx.work.impl.utils.IdGenerator;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewRendererBoundaryInterface;

import timber.log.Timber;

import uk.co.valroro.application.ClearAppDataAndLogout;
import uk.co.valroro.feature.account.data.NetworkObserveAccount;
import uk.co.valroro.feature.account.domain.AccountRepository;
import uk.co.valroro.feature.account.ui.saml.PwaToken;
import uk.co.valroro.feature.account.ui.saml.SamlWebViewAuthModel;
import uk.co.valroro.feature.analytics.SendBatchEvents;
import uk.co.valroro.feature.comment.data.CommentResponseDto;
import uk.co.valroro.feature.comment.domain.CommentsRepository;
import uk.co.valroro.feature.configuration.data.NetworkGetConfiguration;
import uk.co.valroro.feature.configuration.data.NetworkGetStartup;
import uk.co.valroro.feature.configuration.domain.Configuration;
import uk.co.valroro.feature.folder.ui.player.FolderPlayerConnection;
import uk.co.valroro.feature.iap.ui.BuyInAppProductViewModel;
import uk.co.valroro.feature.licenses.data.GetDependenciesReport;
import uk.co.valroro.feature.member.data.FiltersDataSource;
import uk.co.valroro.feature.paywall.data.GetPaywallNetwork;
import uk.co.valroro.feature.post.data.CreatePost;
import uk.co.valroro.feature.post.data.PostResponseDto;
import uk.co.valroro.feature.post.data.PostResponseDtoInternal;
import uk.co.valroro.feature.post.domain.Post;
import uk.co.valroro.feature.post.domain.PostsRepositoryV2Impl;
import uk.co.valroro.feature.post.ui.command.PostCommandPresenter;
import uk.co.valroro.feature.post.ui.command.PostCommandViewModel;
import uk.co.valroro.feature.post.ui.create.PostOnWallViewModel;
import uk.co.valroro.feature.post.ui.groupfeed.GroupFeedViewModelImpl;

public final class CallableDispatch implements Callable {
    /**
     * Selects the branch in call(). Values 0 to 21 pick an explicit case, and every other value,
     * negative ones included, takes the default branch.
     */
    public final int id;
    /**
     * Its runtime type must match what the branch chosen by id casts it to, or call() throws
     * ClassCastException; for example, id 8 needs a Map and id 13 a Player.
     */
    public final Object target;

    public CallableDispatch(Object target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final Object call() {
        switch (this.id) {
            case 0:
                return CommentsRepository.commentFromResponse((CommentResponseDto) this.target);
            case 1:
                return GetDependenciesReport.loadDependencies((GetDependenciesReport) this.target);
            case 2:
                return new JavaScriptReplyProxyImpl((JsReplyProxyBoundaryInterface) this.target);
            case 3:
                {
                    // Built with the no-argument constructor and then given the target on a field,
                    // rather than through a constructor argument as in case 2.
                    WebViewRenderProcessImpl renderProcess = new WebViewRenderProcessImpl();
                    renderProcess.a = (WebViewRendererBoundaryInterface) this.target;
                    return renderProcess;
                }
            case 4:
                {
                    // Hands out the stored alarm manager id and stores the following one, wrapping to 0 at Integer.MAX_VALUE
                    WorkDatabase database = ((IdGenerator) this.target).a;
                    // A missing entry reads as null and is treated as 0, so the first call returns
                    // 0 and stores 1.
                    Long storedId = database.q().b("next_alarm_manager_id");
                    // The cast keeps only the low 32 bits of the stored long, and the values this
                    // branch writes always fit in an int.
                    int currentId = storedId != null ? (int) storedId.longValue() : 0;
                    // Example: stored 41 returns 41 and stores 42, while stored Integer.MAX_VALUE
                    // returns it and stores 0, so currentId + 1 never overflows.
                    int nextId = currentId != Integer.MAX_VALUE ? currentId + 1 : 0;
                    // The new value is written before the current one is returned, so the next
                    // call hands out the following id.
                    database.q().a(new Preference("next_alarm_manager_id", (long) nextId));
                    return currentId;
                }
            case 5:
                {
                    // Reads the id from the target's installation object and returns it unchanged
                    // after the Timber call.
                    String installationId = ((ClearAppDataAndLogout) this.target).installation.getId();
                    Timber.a.a("We found installation id");
                    return installationId;
                }
            case 6:
                return NetworkObserveAccount.fetchAccountSingle((NetworkObserveAccount) this.target);
            case 7:
                return AccountRepository.cachedOrLoadAccount((AccountRepository) this.target);
            case 8:
                return AccountRepository.emailFrom((Map) this.target);
            case 9:
                return SamlWebViewAuthModel.handlePwaToken((PwaToken) this.target);
            case 10:
                return SendBatchEvents.extractAnalytics((Configuration) this.target);
            case 11:
                return NetworkGetConfiguration.fetchConfiguration((NetworkGetConfiguration) this.target);
            case 12:
                return NetworkGetStartup.fetchStartup((NetworkGetStartup) this.target);
            case 13:
                return FolderPlayerConnection.getPlayerChangedToIsPlayingWithDelay((Player) this.target);
            case 14:
                return BuyInAppProductViewModel.productsFrom((List) this.target);
            case 15:
                return FiltersDataSource.loadFilters((FiltersDataSource) this.target);
            case 16:
                return GetPaywallNetwork.fetchPaywallSource((GetPaywallNetwork) this.target);
            case 17:
                return CreatePost.extractPostId((PostResponseDtoInternal) this.target);
            case 18:
                return PostsRepositoryV2Impl.friendUserIdOfPost((PostResponseDto) this.target);
            case 19:
                return PostCommandPresenter.loadPostCommands((PostCommandPresenter) this.target);
            case 20:
                return PostCommandViewModel.bridgePairOf((Post) this.target);
            case 21:
                return PostOnWallViewModel.requirePostIdAction((PostOnWallViewModel) this.target);
            // Reached for id 22 and for any other value outside 0 to 21, so an unexpected selector
            // still casts the target to Configuration.Navigation.
            default:
                return GroupFeedViewModelImpl.getNavigationRouteFor((Configuration.Navigation) this.target);
        }
    }
}
