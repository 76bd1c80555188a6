/*
 * Supplies GetCourses objects to Dagger. Each get resolves the course mapper and passes the LmsApi
 * as its provider, so the API is obtained later by the use case itself.
 */
package uk.co.valroro.feature.lms.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
public final class GetCourses_Factory implements Factory<GetCourses> {
  private final Provider<CourseDto.Mapper> courseMapperProvider;

  private final Provider<LmsApi> lmsApiProvider;

  private GetCourses_Factory(Provider<CourseDto.Mapper> courseMapperProvider,
      Provider<LmsApi> lmsApiProvider) {
    this.courseMapperProvider = courseMapperProvider;
    this.lmsApiProvider = lmsApiProvider;
  }

  @Override
  public GetCourses get() {
    // The mapper comes first and the API provider second, which matches the GetCourses constructor
    // order.
    return newInstance(courseMapperProvider.get(), lmsApiProvider);
  }

  public static GetCourses_Factory create(Provider<CourseDto.Mapper> courseMapperProvider,
      Provider<LmsApi> lmsApiProvider) {
    return new GetCourses_Factory(courseMapperProvider, lmsApiProvider);
  }

  public static GetCourses newInstance(CourseDto.Mapper courseMapper,
      javax.inject.Provider<LmsApi> lmsApiProvider) {
    return new GetCourses(courseMapper, lmsApiProvider);
  }
}
