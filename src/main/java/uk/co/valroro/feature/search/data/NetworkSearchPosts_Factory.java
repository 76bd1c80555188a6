/*
 * Supplies NetworkSearchPosts objects from providers of SearchApi, PostsConverter and GetPaywall.
 * create stores them. get resolves the converter and paywall and passes on the SearchApi provider
 * unresolved, and newInstance hands all three to the constructor.
 */
package uk.co.valroro.feature.search.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.paywall.domain.GetPaywall;
import uk.co.valroro.feature.post.domain.PostsConverter;

@DaggerGenerated
public final class NetworkSearchPosts_Factory implements Factory<NetworkSearchPosts> {
  private final Provider<SearchApi> searchApiProvider;

  private final Provider<PostsConverter> postsConverterProvider;

  private final Provider<GetPaywall> paywallProvider;

  private NetworkSearchPosts_Factory(Provider<SearchApi> searchApiProvider,
      Provider<PostsConverter> postsConverterProvider, Provider<GetPaywall> paywallProvider) {
    this.searchApiProvider = searchApiProvider;
    this.postsConverterProvider = postsConverterProvider;
    this.paywallProvider = paywallProvider;
  }

  @Override
  public NetworkSearchPosts get() {
    // The SearchApi is not built when the post search is created; NetworkSearchPosts calls get on
    // the provider itself. PostsConverter and GetPaywall are resolved on each call, and each call
    // returns a new object.
    return newInstance(searchApiProvider, postsConverterProvider.get(), paywallProvider.get());
  }

  public static NetworkSearchPosts_Factory create(Provider<SearchApi> searchApiProvider,
      Provider<PostsConverter> postsConverterProvider, Provider<GetPaywall> paywallProvider) {
    return new NetworkSearchPosts_Factory(searchApiProvider, postsConverterProvider, paywallProvider);
  }

  public static NetworkSearchPosts newInstance(javax.inject.Provider<SearchApi> searchApi,
      PostsConverter postsConverter, GetPaywall paywall) {
    return new NetworkSearchPosts(searchApi, postsConverter, paywall);
  }
}
