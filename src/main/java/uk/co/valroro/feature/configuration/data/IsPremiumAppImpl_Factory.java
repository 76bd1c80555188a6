/*
 * Dagger factory that resolves GetConfiguration on each get() call and wraps it in a new
 * IsPremiumAppImpl; the static newInstance does the same for a GetConfiguration already in hand.
 */
package uk.co.valroro.feature.configuration.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.configuration.domain.GetConfiguration;

@DaggerGenerated
public final class IsPremiumAppImpl_Factory implements Factory<IsPremiumAppImpl> {
  private final Provider<GetConfiguration> configurationProvider;

  private IsPremiumAppImpl_Factory(Provider<GetConfiguration> configurationProvider) {
    this.configurationProvider = configurationProvider;
  }

  @SuppressWarnings("unchecked")
  @Override
  public IsPremiumAppImpl get() {
    // Unlike the Retrofit-based factories in this package, this one resolves its provider inside
    // get() before construction.
    return newInstance(configurationProvider.get());
  }

  /**
   * Stores the provider unresolved.
   */
  public static IsPremiumAppImpl_Factory create(
      Provider<GetConfiguration> configurationProvider) {
    return new IsPremiumAppImpl_Factory(configurationProvider);
  }

  public static IsPremiumAppImpl newInstance(GetConfiguration configuration) {
    return new IsPremiumAppImpl(configuration);
  }
}
