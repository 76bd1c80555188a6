/*
 * A Hilt entry point installed in the fragment component; its one method injects the members of a
 * `GroupFeedFragment.GroupFeedEntryPoint` instance from that component.
 */
package uk.co.valroro.feature.post.ui.groupfeed;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = GroupFeedFragment.class)
@GeneratedEntryPoint
public interface GroupFeedFragment_GroupFeedEntryPoint_GeneratedInjector {
    void injectGroupFeedEntryPoint(GroupFeedFragment.GroupFeedEntryPoint groupFeedEntryPoint);
}
