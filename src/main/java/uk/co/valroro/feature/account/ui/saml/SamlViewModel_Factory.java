/*
 * Builds a SamlViewModel for Dagger from four providers. create stores the providers. Each get
 * call takes one value from every provider in the order application, configuration, error mapper,
 * session refresh, and passes them to newInstance, which calls the constructor directly. Whether
 * those values are shared or new on each call depends on the providers' bindings, not on this
 * class.
 */
package uk.co.valroro.feature.account.ui.saml;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.account.domain.onboarding.RefreshUserSession;
import uk.co.valroro.feature.configuration.domain.GetConfiguration;
import uk.co.valroro.lib.error.ErrorMapper;

@DaggerGenerated
public final class SamlViewModel_Factory implements Factory<SamlViewModel> {
    private final Provider<Application> applicationProvider;
    private final Provider<GetConfiguration> configurationProvider;
    private final Provider<ErrorMapper> errorMapperProvider;
    private final Provider<RefreshUserSession> refreshUserSessionProvider;

    /**
     * Private, so instances are made only through create.
     */
    private SamlViewModel_Factory(Provider<Application> provider, Provider<GetConfiguration> provider2, Provider<ErrorMapper> provider3, Provider<RefreshUserSession> provider4) {
        this.applicationProvider = provider;
        this.configurationProvider = provider2;
        this.errorMapperProvider = provider3;
        this.refreshUserSessionProvider = provider4;
    }

    public static SamlViewModel_Factory create(Provider<Application> provider, Provider<GetConfiguration> provider2, Provider<ErrorMapper> provider3, Provider<RefreshUserSession> provider4) {
        return new SamlViewModel_Factory(provider, provider2, provider3, provider4);
    }

    /**
     * Static, so a caller that already holds the four dependencies can build the view model
     * without any providers.
     */
    public static SamlViewModel newInstance(Application application, GetConfiguration getConfiguration, ErrorMapper errorMapper, RefreshUserSession refreshUserSession) {
        return new SamlViewModel(application, getConfiguration, errorMapper, refreshUserSession);
    }

    @Override
    public SamlViewModel get() {
        // Calls each provider again on every get, so each call builds a separate view model.
        return newInstance(this.applicationProvider.get(), this.configurationProvider.get(), this.errorMapperProvider.get(), this.refreshUserSessionProvider.get());
    }
}
