/*
 * Hilt entry point in the fragment component; Hilt_LessonDetailsFragment_LessonDetailsEntryPoint
 * calls its inject method once on attach to fill the fragment's injected members.
 */
package uk.co.valroro.feature.lms.ui.lesson;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = LessonDetailsFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface LessonDetailsFragment_LessonDetailsEntryPoint_GeneratedInjector {
  void inject(LessonDetailsFragment.LessonDetailsEntryPoint opt);
}
