/*
 * Entry point that Hilt_PostVideoPlayerFragment_EntryPoint.injectIfNeeded casts its fragment
 * component to. inject receives the fragment typed as PostVideoPlayerFragment.EntryPoint.
 */
package uk.co.valroro.feature.post.ui.video;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = PostVideoPlayerFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface PostVideoPlayerFragment_EntryPoint_GeneratedInjector {
  void inject(PostVideoPlayerFragment.EntryPoint fragment);
}
