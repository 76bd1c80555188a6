/*
 * Injects the server URL into WebViewFragment. The fragment receives a Provider rather than a
 * String, so the URL is resolved only when the fragment calls get(). create() wraps the provider,
 * and each injectMembers() call writes it into the given fragment's serverUrl field.
 */
package uk.co.valroro.feature.webview;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import uk.co.valroro.lib.network.ServerUrl;

@DaggerGenerated
public final class WebViewFragment_MembersInjector implements MembersInjector<WebViewFragment> {
  private final Provider<String> serverUrlProvider;

  private WebViewFragment_MembersInjector(Provider<String> serverUrlProvider) {
    this.serverUrlProvider = serverUrlProvider;
  }

  @Override
  public void injectMembers(WebViewFragment instance) {
    injectFragment(instance);
  }

  public void injectFragment(WebViewFragment instance) {
    injectServerUrl(instance, serverUrlProvider);
  }

  public static MembersInjector<WebViewFragment> create(Provider<String> serverUrlProvider) {
    return new WebViewFragment_MembersInjector(serverUrlProvider);
  }

  @InjectedFieldSignature("uk.co.valroro.feature.webview.WebViewFragment.serverUrl")
  @ServerUrl
  public static void injectServerUrl(WebViewFragment instance, javax.inject.Provider<String> serverUrl) {
    // Stores the provider object itself, so repeated injection only replaces the reference, and
    // the URL is resolved again on each get().
    instance.serverUrl = serverUrl;
  }
}
