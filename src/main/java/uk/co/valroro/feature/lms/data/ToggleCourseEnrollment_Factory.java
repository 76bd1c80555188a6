/*
 * Supplies ToggleCourseEnrollment objects to Dagger. Each get passes the LmsApi provider
 * unresolved and resolves a GetCourse, so the toggle use case holds a GetCourse object but fetches
 * the API on demand.
 */
package uk.co.valroro.feature.lms.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
public final class ToggleCourseEnrollment_Factory implements Factory<ToggleCourseEnrollment> {
  private final Provider<LmsApi> lmsApiProvider;

  private final Provider<GetCourse> getCourseProvider;

  private ToggleCourseEnrollment_Factory(Provider<LmsApi> lmsApiProvider,
      Provider<GetCourse> getCourseProvider) {
    this.lmsApiProvider = lmsApiProvider;
    this.getCourseProvider = getCourseProvider;
  }

  @Override
  public ToggleCourseEnrollment get() {
    // A new ToggleCourseEnrollment is built on each call, together with whatever GetCourse the
    // provider returns.
    return newInstance(lmsApiProvider, getCourseProvider.get());
  }

  public static ToggleCourseEnrollment_Factory create(Provider<LmsApi> lmsApiProvider,
      Provider<GetCourse> getCourseProvider) {
    return new ToggleCourseEnrollment_Factory(lmsApiProvider, getCourseProvider);
  }

  public static ToggleCourseEnrollment newInstance(javax.inject.Provider<LmsApi> lmsApiProvider,
      GetCourse getCourse) {
    return new ToggleCourseEnrollment(lmsApiProvider, getCourse);
  }
}
