/*
 * Fills StartupActivity's three injected fields from providers. injectMembers passes to
 * injectFields, which reads each provider once and writes the value through a static per-field
 * setter. Because the setters assign the fields directly, those fields cannot be private on
 * StartupActivity. The public static setters also let other code set a single field without
 * building an injector.
 */
package uk.co.valroro.feature.account.ui.startup;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import uk.co.valroro.feature.account.ui.gcm.PushNotificationDeepLink;
import uk.co.valroro.feature.deeplink.DeepLinkArgumentsFactory;
import uk.co.valroro.feature.deeplink.INavigationHandler;

@DaggerGenerated
public final class StartupActivity_MembersInjector implements MembersInjector<StartupActivity> {
    private final Provider<DeepLinkArgumentsFactory> deepLinkArgumentsFactoryProvider;
    private final Provider<INavigationHandler> navigationHandlerProvider;
    private final Provider<PushNotificationDeepLink> pushNotificationDeepLinkProvider;

    /**
     * The parameter order (navigation handler, push deep link, arguments factory) is the order
     * create must be called with, not the order the fields are declared in.
     */
    private StartupActivity_MembersInjector(Provider<INavigationHandler> provider, Provider<PushNotificationDeepLink> provider2, Provider<DeepLinkArgumentsFactory> provider3) {
        this.navigationHandlerProvider = provider;
        this.pushNotificationDeepLinkProvider = provider2;
        this.deepLinkArgumentsFactoryProvider = provider3;
    }

    public static MembersInjector<StartupActivity> create(Provider<INavigationHandler> provider, Provider<PushNotificationDeepLink> provider2, Provider<DeepLinkArgumentsFactory> provider3) {
        return new StartupActivity_MembersInjector(provider, provider2, provider3);
    }

    /**
     * The annotation records which StartupActivity field this setter writes.
     */
    @InjectedFieldSignature("uk.co.valroro.feature.account.ui.startup.StartupActivity.deepLinkArgumentsFactory")
    public static void injectDeepLinkArgumentsFactory(StartupActivity startupActivity, DeepLinkArgumentsFactory deepLinkArgumentsFactory) {
        startupActivity.deepLinkArgumentsFactory = deepLinkArgumentsFactory;
    }

    @InjectedFieldSignature("uk.co.valroro.feature.account.ui.startup.StartupActivity.navigationHandler")
    public static void injectNavigationHandler(StartupActivity startupActivity, INavigationHandler iNavigationHandler) {
        startupActivity.navigationHandler = iNavigationHandler;
    }

    @InjectedFieldSignature("uk.co.valroro.feature.account.ui.startup.StartupActivity.pushNotificationDeepLink")
    public static void injectPushNotificationDeepLink(StartupActivity startupActivity, PushNotificationDeepLink pushNotificationDeepLink) {
        startupActivity.pushNotificationDeepLink = pushNotificationDeepLink;
    }

    @Override // dagger.MembersInjector
    public void injectMembers(StartupActivity startupActivity) {
        // Every injection goes through injectFields, so the field order there applies to each
        // call.
        injectFields(startupActivity);
    }

    public void injectFields(StartupActivity startupActivity) {
        // Fields are set in the order navigation handler, push deep link, then arguments factory;
        // if a provider throws, the fields after it stay unset.
        injectNavigationHandler(startupActivity, this.navigationHandlerProvider.get());
        injectPushNotificationDeepLink(startupActivity, this.pushNotificationDeepLinkProvider.get());
        injectDeepLinkArgumentsFactory(startupActivity, this.deepLinkArgumentsFactoryProvider.get());
    }
}
