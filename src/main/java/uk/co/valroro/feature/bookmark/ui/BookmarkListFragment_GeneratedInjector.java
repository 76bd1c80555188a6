/*
 * Hilt entry point in the fragment component. Hilt_BookmarkListFragment.inject casts its component
 * to this type and calls injectFragment, which fills the fragment's injected fields.
 */
package uk.co.valroro.feature.bookmark.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = BookmarkListFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface BookmarkListFragment_GeneratedInjector {
  void injectFragment(BookmarkListFragment bookmarkListFragment);
}
