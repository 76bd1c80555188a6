/*
 * Entry point installed in the fragment component for ArticleCommentsFragment.
 * Hilt_ArticleCommentsFragment casts its component to this interface and calls the inject method
 * once, from inject().
 */
package uk.co.valroro.feature.article.ui.comments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ArticleCommentsFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ArticleCommentsFragment_GeneratedInjector {
  void injectArticleCommentsFragment(ArticleCommentsFragment articleCommentsFragment);
}
