/*
 * Supplies CompleteLesson objects to Dagger, building a new one on every get call from an LmsApi
 * provider and a GetLesson. The LmsApi provider is handed over as it is, so the lesson object
 * decides when to obtain the API. GetLesson is resolved at each get and passed as a finished
 * object.
 */
package uk.co.valroro.feature.lms.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
public final class CompleteLesson_Factory implements Factory<CompleteLesson> {
  private final Provider<LmsApi> lmsApiProvider;

  private final Provider<GetLesson> getLessonProvider;

  private CompleteLesson_Factory(Provider<LmsApi> lmsApiProvider,
      Provider<GetLesson> getLessonProvider) {
    this.lmsApiProvider = lmsApiProvider;
    this.getLessonProvider = getLessonProvider;
  }

  @Override
  public CompleteLesson get() {
    return newInstance(lmsApiProvider, getLessonProvider.get());
  }

  public static CompleteLesson_Factory create(Provider<LmsApi> lmsApiProvider,
      Provider<GetLesson> getLessonProvider) {
    return new CompleteLesson_Factory(lmsApiProvider, getLessonProvider);
  }

  /**
   * Lets code build a CompleteLesson directly with the same arguments, without creating a factory.
   */
  public static CompleteLesson newInstance(javax.inject.Provider<LmsApi> lmsApiProvider,
      GetLesson getLesson) {
    return new CompleteLesson(lmsApiProvider, getLesson);
  }
}
