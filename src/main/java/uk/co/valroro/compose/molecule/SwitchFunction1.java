/*
 * Holds only a kind number and acts as a one-argument function. It casts its argument and passes
 * it to one of thirty static helpers, returning whatever that helper returns. The expected
 * argument types include NavDestination, image state, Float, text layout results, Action, Map,
 * Throwable, response objects, semantics receivers, String, TextFieldValue, FocusState and Dialog.
 * The caller must pass an argument of the type its kind expects, or invoke throws
 * ClassCastException.
 */
package uk.co.valroro.compose.molecule;

import android.app.Dialog;

import androidx.compose.ui.focus.FocusState;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.text.TextLayoutResult;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.navigation.NavDestination;

import com.skydoves.landscapist.glide.GlideImageState;

import java.util.Map;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.compose.runtime.Action;
import uk.co.valroro.feature.account.data.ChangeEmailResponseDto;
import uk.co.valroro.feature.account.data.onboarding.NetworkGetOnboardingSnippets;
import uk.co.valroro.feature.account.data.onboarding.SubscriptionRepository;
import uk.co.valroro.feature.account.domain.AccountRepository;
import uk.co.valroro.feature.account.domain.MarketingPreferencesResponse;
import uk.co.valroro.feature.account.domain.SettingsRepository;
import uk.co.valroro.feature.account.domain.onboarding.OnAvatarUpload;
import uk.co.valroro.feature.account.domain.onboarding.RefreshUserSession;
import uk.co.valroro.feature.account.ui.common.ComposableSingletons$FormFieldsKt;
import uk.co.valroro.feature.account.ui.common.EmailFormState;
import uk.co.valroro.feature.account.ui.common.FormFields;
import uk.co.valroro.feature.account.ui.common.IntroComponents;
import uk.co.valroro.feature.account.ui.common.TextFieldValueHolder;
import uk.co.valroro.feature.account.ui.deleteaccount.DeletePageDialogs;
import uk.co.valroro.feature.account.ui.gcm.DeepLinkBanner;
import uk.co.valroro.feature.account.ui.gcm.DiscipleFirebaseMessagingService;
import uk.co.valroro.feature.paywall.domain.Paywall;

public final class SwitchFunction1 implements Function1 {
    /**
     * This is the only state, so two instances with the same kind behave identically.
     */
    public final int kind;

    /**
     * Kind must match the argument type callers will pass; for example, kind 7 expects a Map and
     * kind 25 expects a Dialog.
     */
    public SwitchFunction1(int kind) { this.kind = kind; }

    @Override public final Object invoke(Object p1) {
        switch (kind) {
            case 0: {
                // The helper's result is returned unchanged; unlike the other function classes in
                // this package, no branch here replaces it with Unit.
                NavDestination p0 = (NavDestination) p1;
                return NavigationStateKt.getParentDestination(p0);
            }
            case 1: {
                GlideImageState it = (GlideImageState) p1;
                return RemoteImageKt.onStateIgnored(it);
            }
            case 2: {
                // The argument stays boxed as a Float, so a null passes through to the helper
                // instead of failing here.
                Float p0 = (Float) p1;
                return SnackbarKt.quarterWrapper(p0);
            }
            case 3: {
                TextLayoutResult it = (TextLayoutResult) p1;
                return TextKt.onTextLayout(it);
            }
            case 4: {
                // Kinds 4 to 6 all take an Action and call three different Companion helpers on
                // it.
                Action action = (Action) p1;
                return Action.Companion.finish(action);
            }
            case 5: {
                Action it = (Action) p1;
                return Action.Companion.executing(it);
            }
            case 6: {
                Action it = (Action) p1;
                return Action.Companion.idle(it);
            }
            case 7: {
                // Kinds 7 and 13 both accept a raw Map but route it to different helpers.
                Map it = (Map) p1;
                return NetworkGetOnboardingSnippets.fromMap(it);
            }
            case 8: {
                // Throwable arguments go to kinds 8, 15, 16, 27 and 28 and to the default branch,
                // and each has its own handler.
                Throwable error = (Throwable) p1;
                return SubscriptionRepository.logRefreshError(error);
            }
            case 9: {
                Paywall it = (Paywall) p1;
                return SubscriptionRepository.toHasPlan(it);
            }
            case 10: {
                MarketingPreferencesResponse it = (MarketingPreferencesResponse) p1;
                return AccountRepository.mapMarketingPreferences(it);
            }
            case 11: {
                MarketingPreferencesResponse it = (MarketingPreferencesResponse) p1;
                return AccountRepository.marketingPreferencesFrom(it);
            }
            case 12: {
                // Kinds 12 and 14 both take a ChangeEmailResponseDto but call different helpers.
                ChangeEmailResponseDto it = (ChangeEmailResponseDto) p1;
                return AccountRepository.isEmailChanged(it);
            }
            case 13: {
                Map it = (Map) p1;
                return AccountRepository.maybeFromResponse(it);
            }
            case 14: {
                ChangeEmailResponseDto it = (ChangeEmailResponseDto) p1;
                return SettingsRepository.toSettingsChangeResponse(it);
            }
            case 15: {
                Throwable error = (Throwable) p1;
                return OnAvatarUpload.mapUploadError(error);
            }
            case 16: {
                Throwable error = (Throwable) p1;
                return RefreshUserSession.onRegistrationError(error);
            }
            case 17: {
                // Kinds 17, 18 and 23 each take a semantics receiver.
                SemanticsPropertyReceiver emailSemanticsContent = (SemanticsPropertyReceiver) p1;
                return ComposableSingletons$FormFieldsKt.emailSemanticsContent(emailSemanticsContent);
            }
            case 18: {
                SemanticsPropertyReceiver passwordSemanticsContent = (SemanticsPropertyReceiver) p1;
                return ComposableSingletons$FormFieldsKt.passwordSemanticsContent(passwordSemanticsContent);
            }
            case 19: {
                // A null String passes the cast and reaches the helper.
                String it = (String) p1;
                return EmailFormState.isEmailValid(it);
            }
            case 20: {
                TextFieldValue it = (TextFieldValue) p1;
                return EmailFormState.onEmailChange(it);
            }
            case 21: {
                // Kinds 21 and 22 both take a FocusState.
                FocusState it = (FocusState) p1;
                return FormFields.ignoreFocusStateCallback(it);
            }
            case 22: {
                FocusState it = (FocusState) p1;
                return FormFields.ignoreFocusCallback(it);
            }
            case 23: {
                SemanticsPropertyReceiver invokeEmptySemantics = (SemanticsPropertyReceiver) p1;
                return IntroComponents.invokeEmptySemantics(invokeEmptySemantics);
            }
            case 24: {
                TextFieldValue it = (TextFieldValue) p1;
                return TextFieldValueHolder.ignoreValueRef(it);
            }
            case 25: {
                // Kinds 25 and 26 share the Dialog argument type and differ only in the helper
                // they call.
                Dialog it = (Dialog) p1;
                return DeletePageDialogs.onConfirmDialog(it);
            }
            case 26: {
                Dialog it = (Dialog) p1;
                return DeletePageDialogs.onDismissDialog(it);
            }
            case 27: {
                Throwable error = (Throwable) p1;
                return DeepLinkBanner.ViewModel.onBannerLoadError(error);
            }
            case 28: {
                Throwable error = (Throwable) p1;
                return DeepLinkBanner.ViewModel.onBannerRefreshError(error);
            }
            // Every kind without its own case (29 and above, or negative) treats the argument as a
            // Throwable.
            default: {
                Throwable error = (Throwable) p1;
                return DiscipleFirebaseMessagingService.logError(error);
            }
        }
    }
}
