package uk.co.valroro.feature.account.data.onboarding;

import app.dispatch2.CapturedArgsFunction;

import app.callbacks.CallbackDispatcher;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.compose.molecule.SwitchFunction1;
import uk.co.valroro.compose.molecule.DispatchingFunction1;
import uk.co.valroro.feature.account.domain.AccountRepository;
import uk.co.valroro.feature.account.domain.AccountRepositoryFunction;
import uk.co.valroro.feature.account.domain.FriendAccountRepository;
import uk.co.valroro.feature.account.domain.ReportLegalDocuments;
import uk.co.valroro.feature.account.domain.SettingsRepository;
import uk.co.valroro.feature.account.domain.onboarding.OnAvatarUpload;
import uk.co.valroro.feature.account.domain.onboarding.UpgradeStrategy;
import uk.co.valroro.feature.account.ui.deleteaccount.DeleteAccountCallback;
import uk.co.valroro.feature.account.ui.deleteaccount.DeleteAccountViewModel;
import uk.co.valroro.feature.account.ui.gcm.CallbackRouter;
import uk.co.valroro.feature.account.ui.openid.OpenidConnect;
import uk.co.valroro.feature.account.ui.openid.OpenidRequestFactory;
import uk.co.valroro.feature.account.ui.openid.OpenidRequestFunction;

/** Shared Rx function; the selector picks which captured mapping runs. */
public final class OnboardingDispatchFunction implements Function {
    /**
     * Fixed at construction. It chooses both which static mapping runs and which type target is
     * cast to.
     */
    public final int selector;
    /**
     * Stored as Function1, and every case but 2 and 3 (SubscriptionRepository's, which invoke it
     * as it is) casts it to a narrower type. A target that does not fit its selector's case throws
     * ClassCastException only when apply runs.
     */
    public final Function1 target;

    public OnboardingDispatchFunction(Function1 function, int selector) {
        this.selector = selector;
        this.target = function;
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        int selector = this.selector;
        Function1 function = this.target;
        // Selectors 0 to 28 each pick one mapping, and callers pass these numbers in. Renumbering
        // or reordering the cases silently changes what existing call sites do. obj reaches each
        // mapping unchanged and unchecked.
        switch (selector) {
            case 0:
                return NetworkGetOnboardingSnippets.mapSnippets((SwitchFunction1) function, obj);
            case 1:
                return NetworkMarkStepAsSeen.mapResult((CallbackDispatcher) function, obj);
            case 2:
                return function.invoke(obj);
            case 3:
                return function.invoke(obj);
            case 4:
                return ((CallbackDispatcher) function).invoke(obj);
            case 5:
                return ((CallbackDispatcher) function).invoke(obj);
            case 6:
                return AccountRepository.mapPreferencesResponse((SwitchFunction1) function, obj);
            case 7:
                return AccountRepository.flatMapToSingle((AccountRepositoryFunction) function, obj);
            case 8:
                return AccountRepository.mapToken((AccountRepositoryFunction) function, obj);
            case 9:
                return AccountRepository.mapMarketingPreferences((SwitchFunction1) function, obj);
            case 10:
                return AccountRepository.mapPendingState((CapturedArgsFunction) function, obj);
            case 11:
                return AccountRepository.mapCustomUserFields((AccountRepositoryFunction) function, obj);
            case 12:
                return AccountRepository.mapToBoolean((SwitchFunction1) function, obj);
            case 13:
                return AccountRepository.mapAccount((AccountRepositoryFunction) function, obj);
            case 14:
                return AccountRepository.mapNewPassword((SwitchFunction1) function, obj);
            case 15:
                return FriendAccountRepository.mapResponse((DispatchingFunction1) function, obj);
            case 16:
                return ReportLegalDocuments.mapPolicy((DispatchingFunction1) function, obj);
            case 17:
                return SettingsRepository.mapSettings((SwitchFunction1) function, obj);
            case 18:
                return OnAvatarUpload.mapGalleryImage((DispatchingFunction1) function, obj);
            case 19:
                return OnAvatarUpload.toCompletable((SwitchFunction1) function, obj);
            case 20:
                return UpgradeStrategy.Factory.mapValidationResult((DispatchingFunction1) function, obj);
            case 21:
                return UpgradeStrategy.Factory.mapToBoolean((CallbackDispatcher) function, obj);
            case 22:
                return DeleteAccountViewModel.mapState((DeleteAccountCallback) function, obj);
            case 23:
                return OpenidConnect.mapEvent((CallbackDispatcher) function, obj);
            case 24:
                return OpenidRequestFactory.mapPair((DispatchingFunction1) function, obj);
            case 25:
                return OpenidRequestFactory.mapRequest((OpenidRequestFunction) function, obj);
            case 26:
                return OpenidRequestFactory.mapTokenData((DispatchingFunction1) function, obj);
            case 27:
                return OpenidRequestFactory.mapCallback((CallbackRouter) function, obj);
            case 28:
                return OpenidRequestFactory.mapCode((OpenidRequestFunction) function, obj);
            // Every selector outside 0 to 28 lands here, including negative values. So an
            // out-of-range selector needs an OpenidRequestFunction target.
            default:
                return OpenidRequestFactory.mapAuthorizationResponse((OpenidRequestFunction) function, obj);
        }
    }
}
