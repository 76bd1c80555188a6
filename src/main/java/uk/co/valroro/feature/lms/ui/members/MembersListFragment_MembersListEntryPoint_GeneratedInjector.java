/*
 * Hilt entry point installed in FragmentComponent. Its inject method takes MembersListEntryPoint,
 * the concrete subclass of the abstract MembersListFragment whose fields are injected.
 */
package uk.co.valroro.feature.lms.ui.members;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MembersListFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface MembersListFragment_MembersListEntryPoint_GeneratedInjector {
  void inject(MembersListFragment.MembersListEntryPoint entryPoint);
}
