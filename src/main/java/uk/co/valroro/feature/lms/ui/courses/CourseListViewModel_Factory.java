/*
 * Dagger factory that builds a CourseListViewModel from three providers. Each get() reads every
 * provider once, in the order application, saved state handle, courses loader, and hands the
 * values to newInstance, so each call yields a new view model. The private constructor leaves
 * create as the way to obtain a factory, while newInstance builds a view model straight from ready
 * values without any provider.
 */
package uk.co.valroro.feature.lms.ui.courses;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.lms.data.GetCourses;

@DaggerGenerated
public final class CourseListViewModel_Factory implements Factory<CourseListViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<GetCourses> getCoursesProvider;

  private CourseListViewModel_Factory(Provider<Application> applicationProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetCourses> getCoursesProvider) {
    this.applicationProvider = applicationProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.getCoursesProvider = getCoursesProvider;
  }

  @Override
  public CourseListViewModel get() {
    // Argument order here must match newInstance's parameters; the three have different types, so
    // a swap would not compile.
    return newInstance(applicationProvider.get(), savedStateHandleProvider.get(), getCoursesProvider.get());
  }

  public static CourseListViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetCourses> getCoursesProvider) {
    return new CourseListViewModel_Factory(applicationProvider, savedStateHandleProvider, getCoursesProvider);
  }

  public static CourseListViewModel newInstance(Application application,
      SavedStateHandle savedStateHandle, GetCourses getCourses) {
    return new CourseListViewModel(application, savedStateHandle, getCourses);
  }
}
