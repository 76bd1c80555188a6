/*
 * Builds UpgradeStrategy.Factory for Dagger from three dependencies: a SemanticVersion.Factory,
 * the GetConfiguration use case and the GetBundledConfiguration use case. All three are resolved
 * on each get, and a fresh UpgradeStrategy.Factory is returned each time.
 */
package uk.co.valroro.feature.account.domain.onboarding;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.configuration.domain.GetBundledConfiguration;
import uk.co.valroro.feature.configuration.domain.GetConfiguration;

@DaggerGenerated
public final class UpgradeStrategy_Factory_Factory implements Factory<UpgradeStrategy.Factory> {
    private final Provider<GetBundledConfiguration> getBundledConfigurationProvider;
    private final Provider<GetConfiguration> getConfigurationProvider;
    private final Provider<SemanticVersion.Factory> semanticVersionFactoryProvider;

    private UpgradeStrategy_Factory_Factory(Provider<SemanticVersion.Factory> semanticVersionFactoryProvider, Provider<GetConfiguration> getConfigurationProvider, Provider<GetBundledConfiguration> getBundledConfigurationProvider) {
        this.semanticVersionFactoryProvider = semanticVersionFactoryProvider;
        this.getConfigurationProvider = getConfigurationProvider;
        this.getBundledConfigurationProvider = getBundledConfigurationProvider;
    }

    @Override // javax.inject.Provider
    public UpgradeStrategy.Factory get() {
        return newInstance(this.semanticVersionFactoryProvider.get(), this.getConfigurationProvider.get(), this.getBundledConfigurationProvider.get());
    }

    public static UpgradeStrategy_Factory_Factory create(Provider<SemanticVersion.Factory> semanticVersionFactoryProvider, Provider<GetConfiguration> getConfigurationProvider, Provider<GetBundledConfiguration> getBundledConfigurationProvider) {
        return new UpgradeStrategy_Factory_Factory(semanticVersionFactoryProvider, getConfigurationProvider, getBundledConfigurationProvider);
    }

    /**
     * Static path that skips providers, for callers that already hold the three dependencies. The
     * argument order matches the UpgradeStrategy.Factory constructor: version factory, then
     * configuration, then bundled configuration.
     */
    public static UpgradeStrategy.Factory newInstance(SemanticVersion.Factory factory, GetConfiguration getConfiguration, GetBundledConfiguration getBundledConfiguration) {
        return new UpgradeStrategy.Factory(factory, getConfiguration, getBundledConfiguration);
    }
}
