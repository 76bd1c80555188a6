/*
 * Hilt entry point installed in the fragment component: the component implements it, and casting
 * the component to it gives the method that injects a BlockedMembersFragment's fields.
 */
package uk.co.valroro.feature.member.ui.blocked;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = BlockedMembersFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface BlockedMembersFragment_GeneratedInjector {
  void injectBlockedMembersFragment(BlockedMembersFragment blockedMembersFragment);
}
