/*
 * Supplies the LmsApi to Dagger by asking LmsApi.Module.INSTANCE to create it from the Retrofit
 * object resolved at each get call.
 */
package uk.co.valroro.feature.lms.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import retrofit2.Retrofit;

@DaggerGenerated
public final class LmsApi_Module_LmsApiFactory implements Factory<LmsApi> {
  private final Provider<Retrofit> retrofitProvider;

  private LmsApi_Module_LmsApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LmsApi get() {
    return newInstance(retrofitProvider.get());
  }

  public static LmsApi_Module_LmsApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new LmsApi_Module_LmsApiFactory(retrofitProvider);
  }

  public static LmsApi newInstance(Retrofit retrofit) {
    LmsApi api = LmsApi.Module.INSTANCE.lmsApi(retrofit);
    // Throws NullPointerException if the module returns null, so a null LmsApi never reaches an
    // injection site.
    Preconditions.checkNotNullFromProvides(api);
    return api;
  }
}
