/*
 * Builds FolderNavigationImpl from two values the caller passes in at call time, the Fragment and
 * its FoldersScreenViewModel, plus three dependencies drawn from stored providers. It does not
 * implement Factory, so it is never injected as a binding itself.
 * FolderNavigationImpl_Factory_Impl wraps it to expose the FolderNavigationImpl.Factory interface.
 */
package uk.co.valroro.feature.folder.ui.main;

import androidx.fragment.app.Fragment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;

import uk.co.valroro.feature.deeplink.INavigationHandler;
import uk.co.valroro.feature.deeplink.OpenDeeplink;
import uk.co.valroro.feature.folder.ui.player.FolderPlayerNavigation;

@DaggerGenerated
public final class FolderNavigationImpl_Factory {
  private final Provider<OpenDeeplink> openDeeplinkProvider;

  private final Provider<INavigationHandler> navigationHandlerProvider;

  private final Provider<FolderPlayerNavigation> folderPlayerNavigationProvider;

  private FolderNavigationImpl_Factory(Provider<OpenDeeplink> openDeeplinkProvider,
      Provider<INavigationHandler> navigationHandlerProvider,
      Provider<FolderPlayerNavigation> folderPlayerNavigationProvider) {
    this.openDeeplinkProvider = openDeeplinkProvider;
    this.navigationHandlerProvider = navigationHandlerProvider;
    this.folderPlayerNavigationProvider = folderPlayerNavigationProvider;
  }

  /**
   * The fragment and view model come from the caller. The three provider values are fetched at
   * this moment, so each navigation object gets the providers' current results.
   */
  public FolderNavigationImpl createFolderNavigation(Fragment fragment,
      FoldersScreenViewModel viewModel) {
    return newInstance(fragment, viewModel, openDeeplinkProvider.get(), navigationHandlerProvider.get(), folderPlayerNavigationProvider.get());
  }

  public static FolderNavigationImpl_Factory create(
      Provider<OpenDeeplink> openDeeplinkProvider,
      Provider<INavigationHandler> navigationHandlerProvider,
      Provider<FolderPlayerNavigation> folderPlayerNavigationProvider) {
    return new FolderNavigationImpl_Factory(openDeeplinkProvider, navigationHandlerProvider, folderPlayerNavigationProvider);
  }

  /**
   * The parameter order matches FolderNavigationImpl's constructor: fragment, view model, deeplink
   * opener, navigation handler, then player navigation.
   */
  public static FolderNavigationImpl newInstance(Fragment fragment,
      FoldersScreenViewModel viewModel, OpenDeeplink openDeeplink,
      INavigationHandler navigationHandler, FolderPlayerNavigation folderPlayerNavigation) {
    return new FolderNavigationImpl(fragment, viewModel, openDeeplink, navigationHandler, folderPlayerNavigation);
  }
}
