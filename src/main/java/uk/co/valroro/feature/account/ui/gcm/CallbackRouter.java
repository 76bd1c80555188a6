/*
 * Wraps many one-argument callbacks in a single Function1 class. The int given to the constructor
 * picks which static handler in the account, analytics or configuration code receives each
 * argument. invoke casts the untyped argument to the type that handler expects and returns the
 * handler's result. Each type value must therefore be paired with an argument of the matching
 * type, or the cast throws ClassCastException when the router is invoked. The only state is the
 * immutable type field, so one instance can be invoked any number of times.
 */
package uk.co.valroro.feature.account.ui.gcm;

import android.app.Dialog;

import androidx.compose.animation.AnimatedContentTransitionScope;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.media3.datasource.DataSource;
import androidx.media3.exoplayer.ExoPlayer;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.account.domain.Account;
import uk.co.valroro.feature.account.ui.magiclink.ComposableSingletons$MagicLinkScreenKt;
import uk.co.valroro.feature.account.ui.onboarding.ComposableSingletons$SetupAccountScreenKt;
import uk.co.valroro.feature.account.ui.onboarding.CustomField;
import uk.co.valroro.feature.account.ui.onboarding.CustomFieldScope;
import uk.co.valroro.feature.account.ui.onboarding.SetupAccountScreenKt;
import uk.co.valroro.feature.account.ui.onboarding.TextFieldValueFactory;
import uk.co.valroro.feature.account.ui.onboarding.WalkthroughSideEffects;
import uk.co.valroro.feature.account.ui.openid.OpenidRequestFactory;
import uk.co.valroro.feature.account.ui.openid.SSOViewModel;
import uk.co.valroro.feature.account.ui.policy.AcceptedAgreement;
import uk.co.valroro.feature.account.ui.policy.TermsPolicyScreenKt;
import uk.co.valroro.feature.account.ui.saml.PwaToken;
import uk.co.valroro.feature.account.ui.saml.SamlWebViewAuthModel;
import uk.co.valroro.feature.account.ui.startup.ForceUpgradeDialogFactory;
import uk.co.valroro.feature.account.ui.startup.StartupScreenKt;
import uk.co.valroro.feature.account.ui.startup.StartupScreenState;
import uk.co.valroro.feature.account.ui.startup.StartupViewModel;
import uk.co.valroro.feature.account.ui.welcome.ExoPlayerFactory;
import uk.co.valroro.feature.account.ui.welcome.SideEffects;
import uk.co.valroro.feature.analytics.AnalyticsDbHelper;
import uk.co.valroro.feature.analytics.AnalyticsModule;
import uk.co.valroro.feature.analytics.SendBatchEvents;
import uk.co.valroro.feature.configuration.domain.Configuration;
import uk.co.valroro.lib.network.LoginResponseDto;

/** Routes the argument to the static handler selected by {@code type}. */
public final class CallbackRouter implements Function1 {
    /**
     * Fixed at construction. Values 0 to 28 pick a named case, and any other value, including
     * negatives, falls to the default branch.
     */
    public final int type;

    public CallbackRouter(int type) {
        this.type = type;
    }

    /**
     * The casts happen on each call, not at construction, so a mismatched type and argument pair
     * is only detected when the callback actually fires.
     */
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // For example, new CallbackRouter(9).invoke("abc") casts to String and returns
        // TextFieldValueFactory.fromText("abc"). new CallbackRouter(9).invoke(5) throws
        // ClassCastException at the cast instead.
        switch (this.type) {
            case 0:
                return GcmManager.onError((Throwable) obj);
            case 1:
                return ComposableSingletons$MagicLinkScreenKt.applySemantics((SemanticsPropertyReceiver) obj);
            case 2:
                return ComposableSingletons$SetupAccountScreenKt.applySemantics((SemanticsPropertyReceiver) obj);
            case 3:
                return CustomFieldScope.applyFieldSemantics((SemanticsPropertyReceiver) obj);
            case 4:
                return CustomFieldScope.applyLabelSemantics((SemanticsPropertyReceiver) obj);
            case 5:
                return CustomFieldScope.onValueChange((TextFieldValue) obj);
            case 6:
                return SetupAccountScreenKt.customFieldKey((CustomField) obj);
            case 7:
                return SetupAccountScreenKt.customFieldContentType((CustomField) obj);
            case 8:
                return SetupAccountScreenKt.applySemantics((SemanticsPropertyReceiver) obj);
            case 9:
                return TextFieldValueFactory.fromText((String) obj);
            case 10:
                return TextFieldValueFactory.toText((TextFieldValue) obj);
            case 11:
                // The handler's result is not passed on. kotlin.Unit.INSTANCE is returned so this
                // branch still yields a value, as Function1 requires; cases 12 and 13 do the same.
                WalkthroughSideEffects.onPageShown((Integer) obj); return kotlin.Unit.INSTANCE;
            case 12:
                WalkthroughSideEffects.onPageSelected((Integer) obj); return kotlin.Unit.INSTANCE;
            case 13:
                WalkthroughSideEffects.onPageSkipped((Integer) obj); return kotlin.Unit.INSTANCE;
            case 14:
                return OpenidRequestFactory.fromConfiguration((Configuration) obj);
            case 15:
                return SSOViewModel.onLoginError((Throwable) obj);
            case 16:
                return SSOViewModel.onLoginResponse((LoginResponseDto) obj);
            case 17:
                return TermsPolicyScreenKt.onAgreementAccepted((AcceptedAgreement) obj);
            case 18:
                return SamlWebViewAuthModel.parseToken((String) obj);
            case 19:
                return SamlWebViewAuthModel.onPwaToken((PwaToken) obj);
            case 20:
                return ForceUpgradeDialogFactory.onDialog((Dialog) obj);
            case 21:
                return StartupScreenKt.transitionSpec((AnimatedContentTransitionScope) obj);
            case 22:
                return StartupScreenKt.loadingTransitionSpec((AnimatedContentTransitionScope) obj);
            case 23:
                return StartupViewModel.updateState((StartupScreenState) obj);
            case 24:
                return ExoPlayerFactory.configureDataSourceFactory((DataSource.Factory) obj);
            case 25:
                return ExoPlayerFactory.configureBuilder((ExoPlayer.Builder) obj);
            case 26:
                return SideEffects.onStateChanged((Boolean) obj);
            case 27:
                return AnalyticsDbHelper.onStatement((String) obj);
            case 28:
                return AnalyticsModule.mapAccount((Account) obj);
            // Catch-all. Type 29, and also values such as -1 or 100, all treat the argument as a
            // Configuration and return SendBatchEvents.readConfiguration's result.
            default:
                return SendBatchEvents.readConfiguration((Configuration) obj);
        }
    }
}
