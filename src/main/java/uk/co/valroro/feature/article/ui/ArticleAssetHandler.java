/*
 * Routes an ArticleAsset callback for one article slug to an ArticleVM handler: variant 0 calls
 * handleLikesUpdated, and any other value calls handleArticleAssetLoaded, both with the stored
 * view model and slug.
 */
package uk.co.valroro.feature.article.ui;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.article.domain.ArticleAsset;

// Shared callback for article asset updates; the variant selects which view-model handler runs.
public final class ArticleAssetHandler implements Function1 {
    public final int variant;
    public final String slug;
    public final ArticleVM viewModel;

    public ArticleAssetHandler(ArticleVM viewModel, String slug, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
        this.slug = slug;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Both branches return Unit.INSTANCE, so callers get no result. The argument must be an
        // ArticleAsset or the cast throws.
        switch (this.variant) {
            case 0:
                ArticleVM.Companion.handleLikesUpdated(this.viewModel, this.slug, (ArticleAsset) obj);
                return kotlin.Unit.INSTANCE;
            default:
                ArticleVM.Companion.handleArticleAssetLoaded(this.viewModel, this.slug, (ArticleAsset) obj);
                return kotlin.Unit.INSTANCE;
        }
    }
}
