/*
 * Hilt entry point installed in the fragment component; its inject method supplies the injectable
 * fields of a FriendsPagerFragment.EntryPoint once that fragment's Hilt base class attaches.
 */
package uk.co.valroro.feature.member.ui.follower;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = FriendsPagerFragment.class
)
public interface FriendsPagerFragment_EntryPoint_GeneratedInjector {
  void inject(FriendsPagerFragment.EntryPoint fragmentEntryPoint);
}
