/*
 * Supplies GetCourse objects to Dagger from four dependencies. LmsApi and Retrofit are handed over
 * as providers, so GetCourse controls when, and whether, either is obtained. The course mapper and
 * the BillingClientRx factory are resolved into objects whenever get runs.
 */
package uk.co.valroro.feature.lms.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import retrofit2.Retrofit;

import uk.co.valroro.lib.billingclient.BillingClientRx;

@DaggerGenerated
public final class GetCourse_Factory implements Factory<GetCourse> {
  private final Provider<LmsApi> lmsApiProvider;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<CourseDto.Mapper> courseMapperProvider;

  private final Provider<BillingClientRx.Factory> billingClientFactoryProvider;

  private GetCourse_Factory(Provider<LmsApi> lmsApiProvider, Provider<Retrofit> retrofitProvider,
      Provider<CourseDto.Mapper> courseMapperProvider,
      Provider<BillingClientRx.Factory> billingClientFactoryProvider) {
    this.lmsApiProvider = lmsApiProvider;
    this.retrofitProvider = retrofitProvider;
    this.courseMapperProvider = courseMapperProvider;
    this.billingClientFactoryProvider = billingClientFactoryProvider;
  }

  @Override
  public GetCourse get() {
    // Two dependencies go in as providers and two as resolved objects. The parameter types of
    // newInstance enforce this split, so changing which ones are lazy means changing the GetCourse
    // constructor too.
    return newInstance(lmsApiProvider, retrofitProvider, courseMapperProvider.get(), billingClientFactoryProvider.get());
  }

  public static GetCourse_Factory create(Provider<LmsApi> lmsApiProvider,
      Provider<Retrofit> retrofitProvider, Provider<CourseDto.Mapper> courseMapperProvider,
      Provider<BillingClientRx.Factory> billingClientFactoryProvider) {
    return new GetCourse_Factory(lmsApiProvider, retrofitProvider, courseMapperProvider, billingClientFactoryProvider);
  }

  public static GetCourse newInstance(javax.inject.Provider<LmsApi> lmsApiProvider,
      javax.inject.Provider<Retrofit> retrofitProvider, CourseDto.Mapper courseMapper,
      BillingClientRx.Factory billingClientFactory) {
    return new GetCourse(lmsApiProvider, retrofitProvider, courseMapper, billingClientFactory);
  }
}
