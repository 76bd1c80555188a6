/*
 * Supplies ArchiveRepositoryV3 instances to Dagger from five providers. The mapper, configuration
 * and paywall dependencies are resolved in get, but Retrofit is not. Its provider itself is passed
 * to the repository, which then decides when, and how often, to obtain a Retrofit instance.
 * newInstance calls the constructor, so each get returns a fresh repository.
 */
package uk.co.valroro.feature.folder.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;

import retrofit2.Retrofit;

import uk.co.valroro.feature.configuration.domain.GetConfiguration;
import uk.co.valroro.feature.paywall.domain.GetPaywall;
import uk.co.valroro.lib.pagination.data.MetaDto;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ArchiveRepositoryV3_Factory implements Factory<ArchiveRepositoryV3> {
  // Kept as a provider and handed over unresolved, unlike the other four.
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<GetConfiguration> getConfigurationProvider;

  private final Provider<GetPaywall> getPaywallProvider;

  private final Provider<MetaDto.Mapper> metaMapperProvider;

  private final Provider<FolderMapper> folderMapperProvider;

  private ArchiveRepositoryV3_Factory(Provider<Retrofit> retrofitProvider,
      Provider<GetConfiguration> getConfigurationProvider,
      Provider<GetPaywall> getPaywallProvider, Provider<MetaDto.Mapper> metaMapperProvider,
      Provider<FolderMapper> folderMapperProvider) {
    this.retrofitProvider = retrofitProvider;
    this.getConfigurationProvider = getConfigurationProvider;
    this.getPaywallProvider = getPaywallProvider;
    this.metaMapperProvider = metaMapperProvider;
    this.folderMapperProvider = folderMapperProvider;
  }

  @Override
  public ArchiveRepositoryV3 get() {
    // Only four of the five providers are called here, in argument order, and retrofitProvider
    // goes in as-is. It fits the javax.inject.Provider parameter of newInstance.
    return newInstance(retrofitProvider, getConfigurationProvider.get(), getPaywallProvider.get(), metaMapperProvider.get(), folderMapperProvider.get());
  }

  public static ArchiveRepositoryV3_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<GetConfiguration> getConfigurationProvider,
      Provider<GetPaywall> getPaywallProvider, Provider<MetaDto.Mapper> metaMapperProvider,
      Provider<FolderMapper> folderMapperProvider) {
    return new ArchiveRepositoryV3_Factory(retrofitProvider, getConfigurationProvider, getPaywallProvider, metaMapperProvider, folderMapperProvider);
  }

  // Takes the javax.inject form of the Retrofit provider, so a caller outside the factory can pass
  // any standard provider rather than Dagger's internal type.
  public static ArchiveRepositoryV3 newInstance(javax.inject.Provider<Retrofit> retrofitProvider,
      GetConfiguration getConfiguration, GetPaywall getPaywall, MetaDto.Mapper metaMapper,
      FolderMapper folderMapper) {
    return new ArchiveRepositoryV3(retrofitProvider, getConfiguration, getPaywall, metaMapper, folderMapper);
  }
}
