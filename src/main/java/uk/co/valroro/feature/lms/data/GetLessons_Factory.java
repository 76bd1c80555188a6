/*
 * Supplies GetLessons objects to Dagger from a lesson mapper, a GetCourse use case and an LmsApi
 * provider. The mapper and GetCourse are resolved at each get, while the API is handed over
 * unresolved for GetLessons to obtain itself.
 */
package uk.co.valroro.feature.lms.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
public final class GetLessons_Factory implements Factory<GetLessons> {
  private final Provider<LessonDto.Mapper> lessonMapperProvider;

  private final Provider<GetCourse> getCourseProvider;

  private final Provider<LmsApi> lmsApiProvider;

  private GetLessons_Factory(Provider<LessonDto.Mapper> lessonMapperProvider,
      Provider<GetCourse> getCourseProvider, Provider<LmsApi> lmsApiProvider) {
    this.lessonMapperProvider = lessonMapperProvider;
    this.getCourseProvider = getCourseProvider;
    this.lmsApiProvider = lmsApiProvider;
  }

  @Override
  public GetLessons get() {
    // A new GetLessons is built on each call. The GetCourse it gets is whatever getCourseProvider
    // returns at that moment.
    return newInstance(lessonMapperProvider.get(), getCourseProvider.get(), lmsApiProvider);
  }

  public static GetLessons_Factory create(Provider<LessonDto.Mapper> lessonMapperProvider,
      Provider<GetCourse> getCourseProvider, Provider<LmsApi> lmsApiProvider) {
    return new GetLessons_Factory(lessonMapperProvider, getCourseProvider, lmsApiProvider);
  }

  public static GetLessons newInstance(LessonDto.Mapper lessonMapper, GetCourse getCourse,
      javax.inject.Provider<LmsApi> lmsApiProvider) {
    return new GetLessons(lessonMapper, getCourse, lmsApiProvider);
  }
}
