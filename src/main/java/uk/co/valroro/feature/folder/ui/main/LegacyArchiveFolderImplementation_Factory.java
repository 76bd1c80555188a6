/*
 * Builds LegacyArchiveFolderImplementation objects from four values known only at call time
 * (fragment, ArchiveViewModel, BookmarkViewModel and popup anchor view) and three dependencies
 * pulled from providers. create stores the providers. createImplementation fetches one instance
 * from each provider per call and passes all seven values to newImplementation, which calls the
 * constructor.
 */
package uk.co.valroro.feature.folder.ui.main;

import android.view.View;

import androidx.fragment.app.Fragment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;

import uk.co.valroro.feature.bookmark.ui.BookmarkViewModel;
import uk.co.valroro.feature.deeplink.INavigationHandler;
import uk.co.valroro.lib.error.ErrorMapper;

@DaggerGenerated
public final class LegacyArchiveFolderImplementation_Factory {
  private final Provider<INavigationHandler> navigationHandlerProvider;

  private final Provider<ErrorMapper> errorMapperProvider;

  private final Provider<FolderFeedPresenter.Factory> folderFeedPresenterFactoryProvider;

  /**
   * Private, so instances come only from create.
   */
  private LegacyArchiveFolderImplementation_Factory(
      Provider<INavigationHandler> navigationHandlerProvider,
      Provider<ErrorMapper> errorMapperProvider,
      Provider<FolderFeedPresenter.Factory> folderFeedPresenterFactoryProvider) {
    this.navigationHandlerProvider = navigationHandlerProvider;
    this.errorMapperProvider = errorMapperProvider;
    this.folderFeedPresenterFactoryProvider = folderFeedPresenterFactoryProvider;
  }

  public static LegacyArchiveFolderImplementation_Factory create(
      Provider<INavigationHandler> navigationHandlerProvider,
      Provider<ErrorMapper> errorMapperProvider,
      Provider<FolderFeedPresenter.Factory> folderFeedPresenterFactoryProvider) {
    return new LegacyArchiveFolderImplementation_Factory(navigationHandlerProvider, errorMapperProvider, folderFeedPresenterFactoryProvider);
  }

  /**
   * Static, so the constructor can be reached with every argument supplied directly and no
   * providers involved.
   */
  public static LegacyArchiveFolderImplementation newImplementation(Fragment fragment,
      ArchiveViewModel viewModel, BookmarkViewModel bookmarkViewModel, View popupAnchorView,
      INavigationHandler navigationHandler, ErrorMapper errorMapper,
      FolderFeedPresenter.Factory folderFeedPresenterFactory) {
    return new LegacyArchiveFolderImplementation(fragment, viewModel, bookmarkViewModel, popupAnchorView, navigationHandler, errorMapper, folderFeedPresenterFactory);
  }

  public LegacyArchiveFolderImplementation createImplementation(Fragment fragment,
      ArchiveViewModel viewModel, BookmarkViewModel bookmarkViewModel, View popupAnchorView) {
    // Each provider's get runs on every call, so whether two implementations share a navigation
    // handler, error mapper or presenter factory depends on how those providers are scoped.
    return newImplementation(fragment, viewModel, bookmarkViewModel, popupAnchorView, navigationHandlerProvider.get(), errorMapperProvider.get(), folderFeedPresenterFactoryProvider.get());
  }
}
