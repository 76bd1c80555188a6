/*
 * Supplies ToggleLessonCompletion objects to Dagger. Each get resolves a GetLesson and passes the
 * LmsApi provider unresolved, so the use case fetches the API itself when it runs.
 */
package uk.co.valroro.feature.lms.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
public final class ToggleLessonCompletion_Factory implements Factory<ToggleLessonCompletion> {
  private final Provider<GetLesson> getLessonProvider;

  private final Provider<LmsApi> lmsApiProvider;

  private ToggleLessonCompletion_Factory(Provider<GetLesson> getLessonProvider,
      Provider<LmsApi> lmsApiProvider) {
    this.getLessonProvider = getLessonProvider;
    this.lmsApiProvider = lmsApiProvider;
  }

  @Override
  public ToggleLessonCompletion get() {
    // The GetLesson comes first and the API provider second, matching the constructor order of
    // ToggleLessonCompletion.
    return newInstance(getLessonProvider.get(), lmsApiProvider);
  }

  public static ToggleLessonCompletion_Factory create(Provider<GetLesson> getLessonProvider,
      Provider<LmsApi> lmsApiProvider) {
    return new ToggleLessonCompletion_Factory(getLessonProvider, lmsApiProvider);
  }

  public static ToggleLessonCompletion newInstance(GetLesson getLesson,
      javax.inject.Provider<LmsApi> lmsApiProvider) {
    return new ToggleLessonCompletion(getLesson, lmsApiProvider);
  }
}
