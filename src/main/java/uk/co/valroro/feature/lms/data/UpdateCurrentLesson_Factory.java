/*
 * Supplies UpdateCurrentLesson objects to Dagger. Each get wraps the LmsApi provider, left
 * unresolved, in a new UpdateCurrentLesson.
 */
package uk.co.valroro.feature.lms.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
public final class UpdateCurrentLesson_Factory implements Factory<UpdateCurrentLesson> {
  private final Provider<LmsApi> lmsApiProvider;

  private UpdateCurrentLesson_Factory(Provider<LmsApi> lmsApiProvider) {
    this.lmsApiProvider = lmsApiProvider;
  }

  @Override
  public UpdateCurrentLesson get() {
    // The provider is handed over as it is, without calling get.
    return newInstance(lmsApiProvider);
  }

  public static UpdateCurrentLesson_Factory create(Provider<LmsApi> lmsApiProvider) {
    return new UpdateCurrentLesson_Factory(lmsApiProvider);
  }

  public static UpdateCurrentLesson newInstance(javax.inject.Provider<LmsApi> lmsApiProvider) {
    return new UpdateCurrentLesson(lmsApiProvider);
  }
}
