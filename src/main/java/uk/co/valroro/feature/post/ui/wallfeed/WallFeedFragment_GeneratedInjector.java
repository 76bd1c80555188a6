package uk.co.valroro.feature.post.ui.wallfeed;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point through which the fragment component injects WallFeedFragment's fields.
 */
@OriginatingElement(
    topLevelClass = WallFeedFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface WallFeedFragment_GeneratedInjector {
  void injectWallFeedFragment(WallFeedFragment wallFeedFragment);
}
