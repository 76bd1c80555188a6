/*
 * Builds ArticleConverter instances for dependency injection: create wraps a provider of
 * GetRequiredSubscription, and each get call pulls a value from it and hands it to newInstance,
 * which calls the constructor.
 */
package uk.co.valroro.feature.article.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;

import uk.co.valroro.feature.paywall.data.GetRequiredSubscription;

@DaggerGenerated
public final class ArticleConverter_Factory implements Factory<ArticleConverter> {
  private final Provider<GetRequiredSubscription> getRequiredSubscriptionProvider;

  private ArticleConverter_Factory(
      Provider<GetRequiredSubscription> getRequiredSubscriptionProvider) {
    this.getRequiredSubscriptionProvider = getRequiredSubscriptionProvider;
  }

  @Override
  public ArticleConverter get() {
    // Nothing is cached here, so every get call builds a new converter and resolves the provider
    // again.
    return newInstance(getRequiredSubscriptionProvider.get());
  }

  public static ArticleConverter_Factory create(
      Provider<GetRequiredSubscription> getRequiredSubscriptionProvider) {
    return new ArticleConverter_Factory(getRequiredSubscriptionProvider);
  }

  public static ArticleConverter newInstance(GetRequiredSubscription getRequiredSubscription) {
    return new ArticleConverter(getRequiredSubscription);
  }
}
