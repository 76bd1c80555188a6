/*
 * Creates FoldersScreenViewModelImpl from six dependencies: saved state, an ArchiveRepository,
 * analytics, configuration, a BookmarkService and a redirect head request. create stores a
 * provider for each dependency. get resolves all six and passes them, in constructor order,
 * through newInstance. Unlike ArchiveViewModel_Factory, this factory depends on ArchiveRepository
 * rather than ArchiveRepositoryV3, and takes a BookmarkService where that factory takes RxNetwork.
 */
package uk.co.valroro.feature.folder.ui.main;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;

import uk.co.valroro.feature.analytics.AnalyticsClient;
import uk.co.valroro.feature.bookmark.domain.BookmarkService;
import uk.co.valroro.feature.configuration.domain.GetConfiguration;
import uk.co.valroro.feature.folder.data.ArchiveRepository;
import uk.co.valroro.lib.network.RedirectHeadRequest;

@DaggerGenerated
public final class FoldersScreenViewModelImpl_Factory implements Factory<FoldersScreenViewModelImpl> {
  /**
   * The handle is fetched on each get, so every new view model receives whatever SavedStateHandle
   * the enclosing component supplies at that time.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ArchiveRepository> repositoryProvider;

  private final Provider<AnalyticsClient> analyticsClientProvider;

  private final Provider<GetConfiguration> configurationProvider;

  private final Provider<BookmarkService> bookmarkServiceProvider;

  private final Provider<RedirectHeadRequest> redirectHeadRequestProvider;

  private FoldersScreenViewModelImpl_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ArchiveRepository> repositoryProvider,
      Provider<AnalyticsClient> analyticsClientProvider,
      Provider<GetConfiguration> configurationProvider,
      Provider<BookmarkService> bookmarkServiceProvider,
      Provider<RedirectHeadRequest> redirectHeadRequestProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.repositoryProvider = repositoryProvider;
    this.analyticsClientProvider = analyticsClientProvider;
    this.configurationProvider = configurationProvider;
    this.bookmarkServiceProvider = bookmarkServiceProvider;
    this.redirectHeadRequestProvider = redirectHeadRequestProvider;
  }

  @Override
  public FoldersScreenViewModelImpl get() {
    // No instance is kept. Each call builds a new view model and queries all six providers once,
    // in parameter order.
    return newInstance(savedStateHandleProvider.get(), repositoryProvider.get(), analyticsClientProvider.get(), configurationProvider.get(), bookmarkServiceProvider.get(), redirectHeadRequestProvider.get());
  }

  public static FoldersScreenViewModelImpl_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ArchiveRepository> repositoryProvider,
      Provider<AnalyticsClient> analyticsClientProvider,
      Provider<GetConfiguration> configurationProvider,
      Provider<BookmarkService> bookmarkServiceProvider,
      Provider<RedirectHeadRequest> redirectHeadRequestProvider) {
    return new FoldersScreenViewModelImpl_Factory(savedStateHandleProvider, repositoryProvider, analyticsClientProvider, configurationProvider, bookmarkServiceProvider, redirectHeadRequestProvider);
  }

  /**
   * A static entry point that takes resolved dependencies. Its parameter order matches
   * FoldersScreenViewModelImpl's constructor, which it calls with the arguments unchanged.
   */
  public static FoldersScreenViewModelImpl newInstance(SavedStateHandle savedStateHandle,
      ArchiveRepository repository, AnalyticsClient analyticsClient,
      GetConfiguration configuration, BookmarkService bookmarkService,
      RedirectHeadRequest redirectHeadRequest) {
    return new FoldersScreenViewModelImpl(savedStateHandle, repository, analyticsClient, configuration, bookmarkService, redirectHeadRequest);
  }
}
