/*
 * Builds GetS3UploadParameters for Dagger from a Retrofit provider. The provider itself is handed
 * to the new object rather than resolved here, so Retrofit is only fetched when
 * GetS3UploadParameters asks for it.
 */
package uk.co.valroro.feature.upload.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
public final class GetS3UploadParameters_Factory implements Factory<GetS3UploadParameters> {
  private final Provider<Retrofit> retrofitProvider;

  private GetS3UploadParameters_Factory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public GetS3UploadParameters get() {
    // No provider.get() call here, so building this object never forces Retrofit to be built.
    return newInstance(retrofitProvider);
  }

  public static GetS3UploadParameters_Factory create(Provider<Retrofit> retrofitProvider) {
    return new GetS3UploadParameters_Factory(retrofitProvider);
  }

  /**
   * Takes the javax.inject type, which dagger.internal.Provider must satisfy for get() to compile.
   */
  public static GetS3UploadParameters newInstance(javax.inject.Provider<Retrofit> retrofitProvider) {
    return new GetS3UploadParameters(retrofitProvider);
  }
}
