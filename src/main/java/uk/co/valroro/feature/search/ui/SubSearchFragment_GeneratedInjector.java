/*
 * Hilt entry point in the fragment component; its inject method lets that component fill
 * SubSearchFragment's injected members.
 */
package uk.co.valroro.feature.search.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = SubSearchFragment.class
)
@GeneratedEntryPoint
public interface SubSearchFragment_GeneratedInjector {
  void inject(SubSearchFragment subSearchFragment);
}
