package uk.co.valroro.feature.member.ui.list;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = MembersFragment.class
)
public interface MembersFragment_EntryPoint_GeneratedInjector {
  /**
   * Called from Hilt_MembersFragment_EntryPoint.injectIfNeeded, which casts its component to
   * this interface, at most once per fragment instance.
   */
  void inject(MembersFragment.EntryPoint fragmentEntryPoint);
}
