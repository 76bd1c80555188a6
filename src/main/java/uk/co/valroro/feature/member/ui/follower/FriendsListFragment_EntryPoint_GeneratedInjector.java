/*
 * Hilt entry point installed in the fragment component; its inject method fills the injectable
 * fields of a FriendsListFragment.EntryPoint when that fragment's Hilt base class attaches.
 */
package uk.co.valroro.feature.member.ui.follower;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = FriendsListFragment.class
)
public interface FriendsListFragment_EntryPoint_GeneratedInjector {
  void inject(FriendsListFragment.EntryPoint fragmentEntryPoint);
}
