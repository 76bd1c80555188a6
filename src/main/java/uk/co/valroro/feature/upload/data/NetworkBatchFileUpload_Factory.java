/*
 * Builds NetworkBatchFileUpload for Dagger from three providers: the Application,
 * GetS3UploadParameters and AmazonS3Factory. Unlike the Retrofit factory, it resolves every
 * dependency before calling the constructor. Callers obtain it through create(), which only stores
 * the providers, and each later get() builds a new instance.
 */
package uk.co.valroro.feature.upload.data;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;

@DaggerGenerated
public final class NetworkBatchFileUpload_Factory implements Factory<NetworkBatchFileUpload> {
  private final Provider<Application> applicationProvider;

  private final Provider<GetS3UploadParameters> getS3UploadParametersProvider;

  private final Provider<AmazonS3Factory> amazonS3FactoryProvider;

  private NetworkBatchFileUpload_Factory(Provider<Application> applicationProvider,
      Provider<GetS3UploadParameters> getS3UploadParametersProvider,
      Provider<AmazonS3Factory> amazonS3FactoryProvider) {
    this.applicationProvider = applicationProvider;
    this.getS3UploadParametersProvider = getS3UploadParametersProvider;
    this.amazonS3FactoryProvider = amazonS3FactoryProvider;
  }

  @Override
  public NetworkBatchFileUpload get() {
    // Resolves the providers in argument order: application, then upload parameters, then S3
    // factory. A provider that throws stops construction before any later provider is touched. No
    // instance is cached here, so any reuse depends on the providers' own scoping.
    return newInstance(applicationProvider.get(), getS3UploadParametersProvider.get(), amazonS3FactoryProvider.get());
  }

  public static NetworkBatchFileUpload_Factory create(Provider<Application> applicationProvider,
      Provider<GetS3UploadParameters> getS3UploadParametersProvider,
      Provider<AmazonS3Factory> amazonS3FactoryProvider) {
    return new NetworkBatchFileUpload_Factory(applicationProvider, getS3UploadParametersProvider, amazonS3FactoryProvider);
  }

  /**
   * Static entry point that skips the providers entirely, for callers that already hold all three
   * objects.
   */
  public static NetworkBatchFileUpload newInstance(Application application,
      GetS3UploadParameters getS3UploadParameters, AmazonS3Factory amazonS3Factory) {
    return new NetworkBatchFileUpload(application, getS3UploadParameters, amazonS3Factory);
  }
}
