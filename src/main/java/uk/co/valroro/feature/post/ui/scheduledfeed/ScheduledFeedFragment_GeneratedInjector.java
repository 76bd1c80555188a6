/*
 * Hilt entry point in the fragment component; calling its one method on the generated component
 * fills the fields of a ScheduledFeedFragment.
 */
package uk.co.valroro.feature.post.ui.scheduledfeed;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ScheduledFeedFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ScheduledFeedFragment_GeneratedInjector {
  void injectScheduledFeedFragment(ScheduledFeedFragment scheduledFeedFragment);
}
