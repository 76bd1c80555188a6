/*
 * Collects thirty zero-argument lambdas into a single Function0 class that captures nothing but an
 * int selector. invoke looks the selector up in one switch and returns whatever the chosen static
 * method returns. Cases 5 and 21 call a method only for its effect and return Unit themselves. An
 * instance's behaviour rests entirely on the index it was built with, so renumbering or reordering
 * cases changes what every existing instance does.
 */
package uk.co.valroro.feature.account.ui.common;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import timber.log.Timber;

import uk.co.valroro.feature.account.ui.forgotpassword.ForgotPasswordScreenKt;
import uk.co.valroro.feature.account.ui.magiclink.MagicLinkScreenKt;
import uk.co.valroro.feature.account.ui.onboarding.WalkthroughSideEffects;
import uk.co.valroro.feature.account.ui.saml.SamlWebViewAuthModel;
import uk.co.valroro.feature.account.ui.startup.PageNavigationImpl;
import uk.co.valroro.feature.account.ui.startup.StartupScreenKt;
import uk.co.valroro.feature.account.ui.startup.StartupViewModel;
import uk.co.valroro.feature.account.ui.welcome.SideEffects;
import uk.co.valroro.feature.comment.ui.CommentInputPresenter;
import uk.co.valroro.feature.folder.ui.main.FolderFeedPresenter;
import uk.co.valroro.feature.folder.ui.main.FolderFeedPresenter$prepareAdapter$6;
import uk.co.valroro.feature.folder.ui.main.FoldersScreenKt;
import uk.co.valroro.feature.folder.ui.main.FoldersScreenNavEvents;
import uk.co.valroro.feature.gif.ui.GiphyViewModel;
import uk.co.valroro.feature.home.ui.RefreshStartupInfo;
import uk.co.valroro.feature.livestream.ui.compose.HostLivestreamBannerKt;
import uk.co.valroro.feature.livestream.ui.compose.LivestreamButtonsKt;
import uk.co.valroro.feature.livestream.ui.compose.LivestreamScreenKt;
import uk.co.valroro.feature.livestream.ui.compose.LivestreamScreenSideEffects;

// Shared Function0 that runs one of several zero-argument lambdas, chosen by selector.
public final class IndexedFunction0 implements Function0 {
    /**
     * Fixed at construction and never changed, so an instance always runs the same branch; values
     * 0 to 28 each have their own case and anything else reaches emptySecondaryAction.
     */
    public final int selector;

    public IndexedFunction0(int selector) {
        this.selector = selector;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // No state is shared between branches, and each case only delegates, so invoking an
        // instance twice calls the same static method twice.
        switch (this.selector) {
            case 0:
                // Each call runs the static method again; this class keeps no result between
                // invocations.
                return EmailFormState.Companion.create();
            case 1:
                return FormFields.createScrollState();
            case 2:
                return IntroComponents.isEnabled();
            case 3:
                return ForgotPasswordScreenKt.emptyAction();
            case 4:
                return MagicLinkScreenKt.rememberFalseState();
            case 5:
                // The branch discards whatever emptySkip returns and returns Unit.INSTANCE, so the
                // Function0 still yields a value.
                WalkthroughSideEffects.emptySkip(); return kotlin.Unit.INSTANCE;
            case 6:
                return SamlWebViewAuthModel.createInitialValue();
            case 7:
                return SamlWebViewAuthModel.createDefaultValue();
            case 8:
                return PageNavigationImpl.createAuthenticated();
            case 9:
                return StartupScreenKt.createFlagState();
            case 10:
                return StartupScreenKt.createFlagStateAlt();
            case 11:
                return StartupScreenKt.createDismissState();
            case 12:
                return StartupViewModel.getSdkVersion();
            case 13:
                return SideEffects.noOpRelease();
            case 14:
                return SideEffects.noOpNext();
            case 15:
                return CommentInputPresenter.emptyCallback();
            case 16:
                return FolderFeedPresenter.unitCallback();
            case 17:
                return FolderFeedPresenter$prepareAdapter$6.noopUnitAction();
            case 18:
                return FoldersScreenKt.noOp();
            case 19:
                return FoldersScreenNavEvents.defaultSearchClick();
            case 20:
                return GiphyViewModel.emptyAction();
            case 21:
                // Logs through RefreshStartupInfo and then returns Unit.INSTANCE, so the function
                // still yields Unit like a Kotlin lambda that returns nothing.
                RefreshStartupInfo.logRescheduleFinished();
                return Unit.INSTANCE;
            case 22:
                return HostLivestreamBannerKt.emptyStateActionPublic();
            case 23:
                return HostLivestreamBannerKt.emptyBannerActionPublic();
            case 24:
                return HostLivestreamBannerKt.emptyNotifyActionPublic();
            case 25:
                return HostLivestreamBannerKt.goLiveStateHolder();
            case 26:
                return LivestreamButtonsKt.noOpAction();
            case 27:
                return LivestreamScreenKt.invokeNoOp();
            case 28:
                return LivestreamScreenSideEffects.emptyPrimaryAction();
            // Any selector above 28 or below 0, for example 29 or 100, ends up here.
            default:
                return LivestreamScreenSideEffects.emptySecondaryAction();
        }
    }
}
