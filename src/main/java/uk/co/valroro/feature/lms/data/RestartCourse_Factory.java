/*
 * Supplies RestartCourse objects to Dagger. Each get wraps the same LmsApi provider in a new
 * RestartCourse, which resolves the API itself.
 */
package uk.co.valroro.feature.lms.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
public final class RestartCourse_Factory implements Factory<RestartCourse> {
  private final Provider<LmsApi> lmsApiProvider;

  private RestartCourse_Factory(Provider<LmsApi> lmsApiProvider) {
    this.lmsApiProvider = lmsApiProvider;
  }

  @Override
  public RestartCourse get() {
    // No dependency is resolved here.
    return newInstance(lmsApiProvider);
  }

  public static RestartCourse_Factory create(Provider<LmsApi> lmsApiProvider) {
    return new RestartCourse_Factory(lmsApiProvider);
  }

  public static RestartCourse newInstance(javax.inject.Provider<LmsApi> lmsApiProvider) {
    return new RestartCourse(lmsApiProvider);
  }
}
