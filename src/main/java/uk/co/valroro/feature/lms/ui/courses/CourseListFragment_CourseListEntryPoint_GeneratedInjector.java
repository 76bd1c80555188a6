/*
 * Hilt entry point installed in the fragment component; casting the component to it and calling
 * inject fills a CourseListEntryPoint's injected members.
 */
package uk.co.valroro.feature.lms.ui.courses;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = CourseListFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface CourseListFragment_CourseListEntryPoint_GeneratedInjector {
  void inject(CourseListFragment.CourseListEntryPoint courseListEntryPoint);
}
