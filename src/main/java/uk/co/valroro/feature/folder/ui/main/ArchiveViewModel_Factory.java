/*
 * Builds ArchiveViewModel from six dependencies: network access, saved state, an
 * ArchiveRepositoryV3, analytics, configuration and a redirect head request. create captures one
 * provider per dependency. get resolves all six and forwards them to newInstance, which calls the
 * constructor. The SavedStateHandle comes from its provider like every other dependency, so it is
 * fetched again for each view model built.
 */
package uk.co.valroro.feature.folder.ui.main;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;

import uk.co.valroro.feature.analytics.AnalyticsClient;
import uk.co.valroro.feature.configuration.domain.GetConfiguration;
import uk.co.valroro.feature.folder.data.ArchiveRepositoryV3;
import uk.co.valroro.lib.network.RedirectHeadRequest;
import uk.co.valroro.lib.rx.network.RxNetwork;

@DaggerGenerated
public final class ArchiveViewModel_Factory implements Factory<ArchiveViewModel> {
  private final Provider<RxNetwork> networkProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ArchiveRepositoryV3> archiveRepositoryProvider;

  private final Provider<AnalyticsClient> analyticsClientProvider;

  private final Provider<GetConfiguration> configurationProvider;

  private final Provider<RedirectHeadRequest> redirectHeadRequestProvider;

  private ArchiveViewModel_Factory(Provider<RxNetwork> networkProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ArchiveRepositoryV3> archiveRepositoryProvider,
      Provider<AnalyticsClient> analyticsClientProvider,
      Provider<GetConfiguration> configurationProvider,
      Provider<RedirectHeadRequest> redirectHeadRequestProvider) {
    this.networkProvider = networkProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.archiveRepositoryProvider = archiveRepositoryProvider;
    this.analyticsClientProvider = analyticsClientProvider;
    this.configurationProvider = configurationProvider;
    this.redirectHeadRequestProvider = redirectHeadRequestProvider;
  }

  @Override
  public ArchiveViewModel get() {
    // Providers are queried left to right, once each, and every call returns a new
    // ArchiveViewModel. Keeping an instance for reuse is left to the caller.
    return newInstance(networkProvider.get(), savedStateHandleProvider.get(), archiveRepositoryProvider.get(), analyticsClientProvider.get(), configurationProvider.get(), redirectHeadRequestProvider.get());
  }

  public static ArchiveViewModel_Factory create(Provider<RxNetwork> networkProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ArchiveRepositoryV3> archiveRepositoryProvider,
      Provider<AnalyticsClient> analyticsClientProvider,
      Provider<GetConfiguration> configurationProvider,
      Provider<RedirectHeadRequest> redirectHeadRequestProvider) {
    return new ArchiveViewModel_Factory(networkProvider, savedStateHandleProvider, archiveRepositoryProvider, analyticsClientProvider, configurationProvider, redirectHeadRequestProvider);
  }

  /**
   * Takes dependencies that are already resolved, so a caller holding concrete objects can build
   * the view model without wrapping them in providers. The parameters map one to one onto
   * ArchiveViewModel's constructor, in the same order.
   */
  public static ArchiveViewModel newInstance(RxNetwork network, SavedStateHandle savedStateHandle,
      ArchiveRepositoryV3 archiveRepository, AnalyticsClient analyticsClient,
      GetConfiguration configuration, RedirectHeadRequest redirectHeadRequest) {
    return new ArchiveViewModel(network, savedStateHandle, archiveRepository, analyticsClient, configuration, redirectHeadRequest);
  }
}
