/*
 * Builds NetworkFileUpload for Dagger by resolving a NetworkBatchFileUpload and an
 * UploadFile.Factory and passing both to its constructor. create() only stores the two providers;
 * every get() resolves them again and returns a new NetworkFileUpload.
 */
package uk.co.valroro.feature.upload.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;

import uk.co.valroro.feature.upload.domain.UploadFile;

@DaggerGenerated
public final class NetworkFileUpload_Factory implements Factory<NetworkFileUpload> {
  private final Provider<NetworkBatchFileUpload> batchFileUploadProvider;

  private final Provider<UploadFile.Factory> uploadFileFactoryProvider;

  private NetworkFileUpload_Factory(Provider<NetworkBatchFileUpload> batchFileUploadProvider,
      Provider<UploadFile.Factory> uploadFileFactoryProvider) {
    this.batchFileUploadProvider = batchFileUploadProvider;
    this.uploadFileFactoryProvider = uploadFileFactoryProvider;
  }

  @Override
  public NetworkFileUpload get() {
    // The batch upload provider is resolved first. If it is unscoped, each call also builds a new
    // batch uploader along with its own Application, parameters and S3 factory lookups.
    return newInstance(batchFileUploadProvider.get(), uploadFileFactoryProvider.get());
  }

  public static NetworkFileUpload_Factory create(
      Provider<NetworkBatchFileUpload> batchFileUploadProvider,
      Provider<UploadFile.Factory> uploadFileFactoryProvider) {
    return new NetworkFileUpload_Factory(batchFileUploadProvider, uploadFileFactoryProvider);
  }

  /**
   * Lets callers that already hold both collaborators build the object without going through
   * Dagger providers.
   */
  public static NetworkFileUpload newInstance(NetworkBatchFileUpload batchFileUpload,
      UploadFile.Factory uploadFileFactory) {
    return new NetworkFileUpload(batchFileUpload, uploadFileFactory);
  }
}
