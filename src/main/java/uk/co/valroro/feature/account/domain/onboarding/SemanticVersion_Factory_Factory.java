/*
 * Makes SemanticVersion.Factory instances for Dagger from a single String provider. The string is
 * resolved on each get and passed to the factory's constructor.
 */
package uk.co.valroro.feature.account.domain.onboarding;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
public final class SemanticVersion_Factory_Factory implements Factory<SemanticVersion.Factory> {
    private final Provider<String> factoryProvider;

    private SemanticVersion_Factory_Factory(Provider<String> factoryProvider) {
        this.factoryProvider = factoryProvider;
    }

    @Override // javax.inject.Provider
    public SemanticVersion.Factory get() {
        // A new SemanticVersion.Factory is built on every call; no instance is cached here.
        return newInstance(this.factoryProvider.get());
    }

    public static SemanticVersion_Factory_Factory create(Provider<String> factoryProvider) {
        return new SemanticVersion_Factory_Factory(factoryProvider);
    }

    public static SemanticVersion.Factory newInstance(String str) {
        return new SemanticVersion.Factory(str);
    }
}
