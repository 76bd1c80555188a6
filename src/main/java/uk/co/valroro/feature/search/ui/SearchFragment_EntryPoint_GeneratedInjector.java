/*
 * The Hilt entry point, installed in the fragment component, through which
 * Hilt_SearchFragment_EntryPoint.injectOnce fills SearchFragment's injected fields, such as
 * navigationHandler.
 */
package uk.co.valroro.feature.search.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = SearchFragment.class
)
@GeneratedEntryPoint
public interface SearchFragment_EntryPoint_GeneratedInjector {
  void inject(SearchFragment.EntryPoint searchFragment);
}
