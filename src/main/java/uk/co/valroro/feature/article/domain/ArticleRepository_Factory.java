/*
 * Supplies ArticleRepository instances. create stores providers for Retrofit, GetPaywall and
 * ArticleConverter, and get resolves two of them and passes all three to newInstance, which calls
 * the repository constructor. No instance is cached, so each get call yields a new repository.
 */
package uk.co.valroro.feature.article.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;

import retrofit2.Retrofit;

import uk.co.valroro.feature.article.data.ArticleConverter;
import uk.co.valroro.feature.paywall.domain.GetPaywall;

@DaggerGenerated
public final class ArticleRepository_Factory implements Factory<ArticleRepository> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<GetPaywall> getPaywallProvider;

  private final Provider<ArticleConverter> articleConverterProvider;

  private ArticleRepository_Factory(Provider<Retrofit> retrofitProvider,
      Provider<GetPaywall> getPaywallProvider,
      Provider<ArticleConverter> articleConverterProvider) {
    this.retrofitProvider = retrofitProvider;
    this.getPaywallProvider = getPaywallProvider;
    this.articleConverterProvider = articleConverterProvider;
  }

  @Override
  public ArticleRepository get() {
    // Retrofit is passed as the provider itself rather than a resolved value, so the repository
    // decides when to obtain it. GetPaywall and ArticleConverter are resolved here, once per get
    // call.
    return newInstance(retrofitProvider, getPaywallProvider.get(), articleConverterProvider.get());
  }

  public static ArticleRepository_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<GetPaywall> getPaywallProvider,
      Provider<ArticleConverter> articleConverterProvider) {
    return new ArticleRepository_Factory(retrofitProvider, getPaywallProvider, articleConverterProvider);
  }

  public static ArticleRepository newInstance(javax.inject.Provider<Retrofit> retrofitProvider,
      GetPaywall getPaywall, ArticleConverter articleConverter) {
    return new ArticleRepository(retrofitProvider, getPaywall, articleConverter);
  }
}
