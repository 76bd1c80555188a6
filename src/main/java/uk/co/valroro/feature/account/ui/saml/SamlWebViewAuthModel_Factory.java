/*
 * Builds a SamlWebViewAuthModel for Dagger from a String provider and a login-data vault provider.
 * get reads both and passes them to newInstance, which calls the model constructor directly.
 */
package uk.co.valroro.feature.account.ui.saml;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.lib.auth.LoginDataVault;

@DaggerGenerated
public final class SamlWebViewAuthModel_Factory implements Factory<SamlWebViewAuthModel> {
    private final Provider<LoginDataVault> loginDataVaultProvider;
    private final Provider<String> stringProvider;

    /**
     * The string provider comes first to match the model constructor's parameter order.
     */
    private SamlWebViewAuthModel_Factory(Provider<String> provider, Provider<LoginDataVault> provider2) {
        this.stringProvider = provider;
        this.loginDataVaultProvider = provider2;
    }

    public static SamlWebViewAuthModel_Factory create(Provider<String> provider, Provider<LoginDataVault> provider2) {
        return new SamlWebViewAuthModel_Factory(provider, provider2);
    }

    public static SamlWebViewAuthModel newInstance(String str, LoginDataVault loginDataVault) {
        return new SamlWebViewAuthModel(str, loginDataVault);
    }

    @Override
    public SamlWebViewAuthModel get() {
        // Each get builds a new model from the current provider values.
        return newInstance(this.stringProvider.get(), this.loginDataVaultProvider.get());
    }
}
