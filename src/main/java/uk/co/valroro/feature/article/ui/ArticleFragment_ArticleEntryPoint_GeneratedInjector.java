/*
 * Entry point installed in the fragment component, through which the fragment's fields receive
 * their dependencies.
 */
package uk.co.valroro.feature.article.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = ArticleFragment.class
)
public interface ArticleFragment_ArticleEntryPoint_GeneratedInjector {
  /**
   * Called by injectIfNeeded, which guards it with a flag.
   */
  void injectFragment(ArticleFragment.ArticleEntryPoint fragment);
}
