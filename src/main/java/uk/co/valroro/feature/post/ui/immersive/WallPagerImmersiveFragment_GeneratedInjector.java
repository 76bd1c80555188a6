/*
 * Entry point that the fragment component implements. Hilt_WallPagerImmersiveFragment.injectOnce
 * casts the component to it and calls injectFragment once per fragment instance.
 */
package uk.co.valroro.feature.post.ui.immersive;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = WallPagerImmersiveFragment.class
)
@GeneratedEntryPoint
public interface WallPagerImmersiveFragment_GeneratedInjector {
  void injectFragment(WallPagerImmersiveFragment wallPagerImmersiveFragment);
}
