/*
 * Provides FolderFeedPresenter.Factory, a nested factory class, not a presenter. It holds
 * providers for the hosting Fragment, the navigation handler, the deeplink opener, the URL
 * navigation action, the error mapper and folder player navigation. get resolves each of them, and
 * newInstance passes them to FolderFeedPresenter.Factory's constructor in that order.
 */
package uk.co.valroro.feature.folder.ui.main;

import androidx.fragment.app.Fragment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;

import uk.co.valroro.feature.deeplink.INavigationHandler;
import uk.co.valroro.feature.deeplink.OpenDeeplink;
import uk.co.valroro.feature.deeplink.UrlNavAction;
import uk.co.valroro.feature.folder.ui.player.FolderPlayerNavigation;
import uk.co.valroro.lib.error.ErrorMapper;

@DaggerGenerated
public final class FolderFeedPresenter_Factory_Factory implements Factory<FolderFeedPresenter.Factory> {
  /**
   * The Fragment is requested from this provider on each get rather than stored. The presenter
   * factory is tied to whatever fragment the provider returns at that moment.
   */
  private final Provider<Fragment> fragmentProvider;

  private final Provider<INavigationHandler> navigationHandlerProvider;

  private final Provider<OpenDeeplink> openDeeplinkProvider;

  private final Provider<UrlNavAction> urlNavActionProvider;

  private final Provider<ErrorMapper> errorMapperProvider;

  private final Provider<FolderPlayerNavigation> folderPlayerNavigationProvider;

  private FolderFeedPresenter_Factory_Factory(Provider<Fragment> fragmentProvider,
      Provider<INavigationHandler> navigationHandlerProvider,
      Provider<OpenDeeplink> openDeeplinkProvider, Provider<UrlNavAction> urlNavActionProvider,
      Provider<ErrorMapper> errorMapperProvider,
      Provider<FolderPlayerNavigation> folderPlayerNavigationProvider) {
    this.fragmentProvider = fragmentProvider;
    this.navigationHandlerProvider = navigationHandlerProvider;
    this.openDeeplinkProvider = openDeeplinkProvider;
    this.urlNavActionProvider = urlNavActionProvider;
    this.errorMapperProvider = errorMapperProvider;
    this.folderPlayerNavigationProvider = folderPlayerNavigationProvider;
  }

  @Override
  public FolderFeedPresenter.Factory get() {
    // All six providers are resolved once each and a new FolderFeedPresenter.Factory is returned.
    // Nothing is cached, so two calls give two separate factories.
    return newInstance(fragmentProvider.get(), navigationHandlerProvider.get(), openDeeplinkProvider.get(), urlNavActionProvider.get(), errorMapperProvider.get(), folderPlayerNavigationProvider.get());
  }

  public static FolderFeedPresenter_Factory_Factory create(
      Provider<Fragment> fragmentProvider, Provider<INavigationHandler> navigationHandlerProvider,
      Provider<OpenDeeplink> openDeeplinkProvider, Provider<UrlNavAction> urlNavActionProvider,
      Provider<ErrorMapper> errorMapperProvider,
      Provider<FolderPlayerNavigation> folderPlayerNavigationProvider) {
    return new FolderFeedPresenter_Factory_Factory(fragmentProvider, navigationHandlerProvider, openDeeplinkProvider, urlNavActionProvider, errorMapperProvider, folderPlayerNavigationProvider);
  }

  /**
   * Accepts dependencies that are already resolved. The order is fragment, navigation handler,
   * deeplink opener, URL action, error mapper, then player navigation, which matches the
   * constructor it calls.
   */
  public static FolderFeedPresenter.Factory newInstance(Fragment fragment,
      INavigationHandler navigationHandler, OpenDeeplink openDeeplink,
      UrlNavAction urlNavAction, ErrorMapper errorMapper,
      FolderPlayerNavigation folderPlayerNavigation) {
    return new FolderFeedPresenter.Factory(fragment, navigationHandler, openDeeplink, urlNavAction, errorMapper, folderPlayerNavigation);
  }
}
