/*
 * Hilt entry point in the fragment component; the Hilt base casts its component to this interface
 * and calls inject once to inject the course page.
 */
package uk.co.valroro.feature.lms.ui.course;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = CourseDetailsPageFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface CourseDetailsPageFragment_CourseDetailsEntryPoint_GeneratedInjector {
  void inject(CourseDetailsPageFragment.CourseDetailsEntryPoint entryPoint);
}
