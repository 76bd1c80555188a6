/*
 * An entry point installed in the fragment component; the Hilt base class casts the component to
 * this type and calls inject to fill the fragment's fields.
 */
package uk.co.valroro.feature.post.ui.details;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = PostDetailsFragment.class
)
public interface PostDetailsFragment_GeneratedInjector {
  void inject(PostDetailsFragment themedFragment);
}
