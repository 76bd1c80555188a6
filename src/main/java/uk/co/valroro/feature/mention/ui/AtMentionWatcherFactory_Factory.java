/*
 * Dagger factory that builds AtMentionWatcherFactory from four providers: user mention search,
 * hashtag search, configuration lookup and network state. create() wraps the providers once. Each
 * get() call then asks every provider for a value and passes them to newInstance, so the factory
 * itself keeps no built instance. newInstance lets callers that already hold the four dependencies
 * build the object directly, without providers.
 */
package uk.co.valroro.feature.mention.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.configuration.domain.GetConfiguration;
import uk.co.valroro.feature.hashtag.domain.SearchHashtags;
import uk.co.valroro.feature.message.domain.SearchMentionUser;
import uk.co.valroro.lib.connectivity.Network;

@DaggerGenerated
public final class AtMentionWatcherFactory_Factory implements Factory<AtMentionWatcherFactory> {
  private final Provider<SearchMentionUser> searchMentionUserProvider;

  private final Provider<SearchHashtags> searchHashtagsProvider;

  private final Provider<GetConfiguration> getConfigurationProvider;

  private final Provider<Network> networkProvider;

  /**
   * Private so instances come only through create().
   */
  private AtMentionWatcherFactory_Factory(Provider<SearchMentionUser> searchMentionUserProvider,
      Provider<SearchHashtags> searchHashtagsProvider,
      Provider<GetConfiguration> getConfigurationProvider, Provider<Network> networkProvider) {
    this.searchMentionUserProvider = searchMentionUserProvider;
    this.searchHashtagsProvider = searchHashtagsProvider;
    this.getConfigurationProvider = getConfigurationProvider;
    this.networkProvider = networkProvider;
  }

  @Override
  public AtMentionWatcherFactory get() {
    // Providers are queried in constructor-parameter order on every call; whether each returns a
    // new or shared object depends on that provider's own scope.
    return newInstance(searchMentionUserProvider.get(), searchHashtagsProvider.get(), getConfigurationProvider.get(), networkProvider.get());
  }

  public static AtMentionWatcherFactory_Factory create(
      Provider<SearchMentionUser> searchMentionUserProvider,
      Provider<SearchHashtags> searchHashtagsProvider,
      Provider<GetConfiguration> getConfigurationProvider, Provider<Network> networkProvider) {
    return new AtMentionWatcherFactory_Factory(searchMentionUserProvider, searchHashtagsProvider, getConfigurationProvider, networkProvider);
  }

  public static AtMentionWatcherFactory newInstance(SearchMentionUser searchMentionUser,
      SearchHashtags searchHashtags, GetConfiguration getConfiguration, Network network) {
    return new AtMentionWatcherFactory(searchMentionUser, searchHashtags, getConfiguration, network);
  }
}
