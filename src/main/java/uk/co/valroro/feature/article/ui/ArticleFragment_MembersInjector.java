/*
 * Fills ArticleFragment's injected fields. create stores providers for the navigation handler and
 * the server URL, and injectMembers hands the fragment to injectFragment, which sets both fields
 * through the static setters. The setters write the fields directly, so those fields cannot be
 * private.
 */
package uk.co.valroro.feature.article.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

import uk.co.valroro.feature.deeplink.INavigationHandler;
import uk.co.valroro.lib.network.ServerUrl;

@DaggerGenerated
public final class ArticleFragment_MembersInjector implements MembersInjector<ArticleFragment> {
  private final Provider<INavigationHandler> navigationHandlerProvider;

  private final Provider<String> serverUrlProvider;

  private ArticleFragment_MembersInjector(Provider<INavigationHandler> navigationHandlerProvider,
      Provider<String> serverUrlProvider) {
    this.navigationHandlerProvider = navigationHandlerProvider;
    this.serverUrlProvider = serverUrlProvider;
  }

  public static MembersInjector<ArticleFragment> create(
      Provider<INavigationHandler> navigationHandlerProvider,
      Provider<String> serverUrlProvider) {
    return new ArticleFragment_MembersInjector(navigationHandlerProvider, serverUrlProvider);
  }

  @Override
  public void injectMembers(ArticleFragment instance) {
    injectFragment(instance);
  }

  public void injectFragment(ArticleFragment instance) {
    // The navigation handler is resolved now, so the fragment keeps one fixed instance.
    injectNavigationHandler(instance, navigationHandlerProvider.get());
    // The server URL is stored as its provider, so the fragment must call get on it to read the
    // value, and each read goes back to that provider.
    injectServerUrl(instance, serverUrlProvider);
  }

  @InjectedFieldSignature("uk.co.valroro.feature.article.ui.ArticleFragment.navigationHandler")
  public static void injectNavigationHandler(ArticleFragment instance,
      INavigationHandler navigationHandler) {
    instance.navigationHandler = navigationHandler;
  }

  @InjectedFieldSignature("uk.co.valroro.feature.article.ui.ArticleFragment.serverUrl")
  @ServerUrl
  public static void injectServerUrl(ArticleFragment instance,
      javax.inject.Provider<String> serverUrl) {
    instance.serverUrl = serverUrl;
  }
}
