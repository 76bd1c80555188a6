/*
 * Injects the navigationHandler field of ChangePasswordFragment from an INavigationHandler
 * provider. injectMembers resolves the provider and delegates to the static
 * injectNavigationHandler, which writes the field directly.
 */
package uk.co.valroro.feature.account.ui.changepassword;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import uk.co.valroro.feature.deeplink.INavigationHandler;

@DaggerGenerated
public final class ChangePasswordFragment_MembersInjector implements MembersInjector<ChangePasswordFragment> {
    private final Provider<INavigationHandler> navigationHandlerProvider;

    private ChangePasswordFragment_MembersInjector(Provider<INavigationHandler> navigationHandlerProvider) {
        this.navigationHandlerProvider = navigationHandlerProvider;
    }

    @Override // dagger.MembersInjector
    public void injectMembers(ChangePasswordFragment instance) {
        // The provider is resolved on every injection, so each fragment instance gets whatever the
        // provider's scope yields at that moment.
        injectNavigationHandler(instance, this.navigationHandlerProvider.get());
    }

    public static MembersInjector<ChangePasswordFragment> create(Provider<INavigationHandler> navigationHandlerProvider) {
        return new ChangePasswordFragment_MembersInjector(navigationHandlerProvider);
    }

    @InjectedFieldSignature("uk.co.valroro.feature.account.ui.changepassword.ChangePasswordFragment.navigationHandler")
    public static void injectNavigationHandler(ChangePasswordFragment instance, INavigationHandler navigationHandler) {
        // This is a direct field write from another class, so the field cannot be private in
        // ChangePasswordFragment.
        instance.navigationHandler = navigationHandler;
    }
}
