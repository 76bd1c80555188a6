/*
 * Dagger factory for SelectCommunityViewModel, built from three providers: in-memory server URL
 * storage, configuration and error mapping. create stores them, and get resolves each once per
 * call and passes the values to newInstance.
 */
package uk.co.valroro.feature.account.ui.register;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.configuration.domain.GetConfiguration;
import uk.co.valroro.lib.error.ErrorMapper;
import uk.co.valroro.lib.network.InMemoryServerUrlStorage;

@DaggerGenerated
public final class SelectCommunityViewModel_Factory implements Factory<SelectCommunityViewModel> {
  private final Provider<InMemoryServerUrlStorage> storageProvider;

  private final Provider<GetConfiguration> configurationProvider;

  private final Provider<ErrorMapper> mapperProvider;

  private SelectCommunityViewModel_Factory(Provider<InMemoryServerUrlStorage> storageProvider,
      Provider<GetConfiguration> configurationProvider, Provider<ErrorMapper> mapperProvider) {
    this.storageProvider = storageProvider;
    this.configurationProvider = configurationProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public SelectCommunityViewModel get() {
    // A new view model is built on each get. The three providers are asked again every time, so
    // any sharing of their values rests on the providers themselves.
    return newInstance(storageProvider.get(), configurationProvider.get(), mapperProvider.get());
  }

  public static SelectCommunityViewModel_Factory create(
      Provider<InMemoryServerUrlStorage> storageProvider,
      Provider<GetConfiguration> configurationProvider, Provider<ErrorMapper> mapperProvider) {
    return new SelectCommunityViewModel_Factory(storageProvider, configurationProvider, mapperProvider);
  }

  /**
   * Builds the view model straight from values, in constructor order, for callers that bypass the
   * providers.
   */
  public static SelectCommunityViewModel newInstance(InMemoryServerUrlStorage storage,
      GetConfiguration configuration, ErrorMapper mapper) {
    return new SelectCommunityViewModel(storage, configuration, mapper);
  }
}
