/*
 * Supplies GetLesson objects to Dagger, building a new one per get call. The LmsApi stays behind
 * its provider for GetLesson to resolve on demand, while the lesson mapper is resolved here.
 */
package uk.co.valroro.feature.lms.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
public final class GetLesson_Factory implements Factory<GetLesson> {
  private final Provider<LmsApi> lmsApiProvider;

  private final Provider<LessonDto.Mapper> lessonMapperProvider;

  private GetLesson_Factory(Provider<LmsApi> lmsApiProvider,
      Provider<LessonDto.Mapper> lessonMapperProvider) {
    this.lmsApiProvider = lmsApiProvider;
    this.lessonMapperProvider = lessonMapperProvider;
  }

  @Override
  public GetLesson get() {
    // Only the mapper provider is resolved at this point.
    return newInstance(lmsApiProvider, lessonMapperProvider.get());
  }

  public static GetLesson_Factory create(Provider<LmsApi> lmsApiProvider,
      Provider<LessonDto.Mapper> lessonMapperProvider) {
    return new GetLesson_Factory(lmsApiProvider, lessonMapperProvider);
  }

  public static GetLesson newInstance(javax.inject.Provider<LmsApi> lmsApiProvider,
      LessonDto.Mapper lessonMapper) {
    return new GetLesson(lmsApiProvider, lessonMapper);
  }
}
