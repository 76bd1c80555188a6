/*
 * Supplies ArticleVM instances: create stores a provider of ArticleRepository, and each get call
 * resolves it and passes the result to newInstance, which calls the view model constructor.
 */
package uk.co.valroro.feature.article.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;

import uk.co.valroro.feature.article.domain.ArticleRepository;

@DaggerGenerated
public final class ArticleVM_Factory implements Factory<ArticleVM> {
  private final Provider<ArticleRepository> articleRepositoryProvider;

  private ArticleVM_Factory(Provider<ArticleRepository> articleRepositoryProvider) {
    this.articleRepositoryProvider = articleRepositoryProvider;
  }

  @Override
  public ArticleVM get() {
    // No instance is kept, so each get call builds a new view model.
    return newInstance(articleRepositoryProvider.get());
  }

  public static ArticleVM_Factory create(Provider<ArticleRepository> articleRepositoryProvider) {
    return new ArticleVM_Factory(articleRepositoryProvider);
  }

  public static ArticleVM newInstance(ArticleRepository articleRepository) {
    return new ArticleVM(articleRepository);
  }
}
