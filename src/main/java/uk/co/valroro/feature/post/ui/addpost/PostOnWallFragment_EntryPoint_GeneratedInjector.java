/*
 * Entry point installed in the fragment component. The Hilt base class calls its inject method,
 * after a cast, to fill the fields of PostOnWallFragment.EntryPoint.
 */
package uk.co.valroro.feature.post.ui.addpost;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = PostOnWallFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface PostOnWallFragment_EntryPoint_GeneratedInjector {
  void inject(PostOnWallFragment.EntryPoint fragment);
}
