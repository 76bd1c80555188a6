package uk.co.valroro.feature.post.ui.addpost;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point whose inject call fills the members of the fragment's entry point.
 */
@OriginatingElement
@GeneratedEntryPoint
@InstallIn
public interface PostOnWallFragment_EntryPoint_GeneratedInjector {
  void inject(PostOnWallFragment.EntryPoint fragment);
}
