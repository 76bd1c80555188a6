/*
 * Dagger factory for CommentsViewModel, combining batch file upload, an UploadFile factory and the
 * comments repository. create stores the three providers. get resolves each of them once per call
 * before passing them to newInstance, so each get returns a new view model.
 */
package uk.co.valroro.feature.comment.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;

import uk.co.valroro.feature.comment.domain.CommentsRepository;
import uk.co.valroro.feature.upload.domain.BatchFileUpload;
import uk.co.valroro.feature.upload.domain.UploadFile;

@DaggerGenerated
public final class CommentsViewModel_Factory implements Factory<CommentsViewModel> {
  private final Provider<BatchFileUpload> batchFileUploadProvider;

  /**
   * Supplies the nested UploadFile.Factory type, not an UploadFile instance.
   */
  private final Provider<UploadFile.Factory> uploadFileFactoryProvider;

  private final Provider<CommentsRepository> commentsRepositoryProvider;

  private CommentsViewModel_Factory(Provider<BatchFileUpload> batchFileUploadProvider,
      Provider<UploadFile.Factory> uploadFileFactoryProvider,
      Provider<CommentsRepository> commentsRepositoryProvider) {
    this.batchFileUploadProvider = batchFileUploadProvider;
    this.uploadFileFactoryProvider = uploadFileFactoryProvider;
    this.commentsRepositoryProvider = commentsRepositoryProvider;
  }

  @Override
  public CommentsViewModel get() {
    // Evaluation order is batch upload, then the upload-file factory, then the repository. A
    // failure in an earlier provider stops the later ones from being asked.
    return newInstance(batchFileUploadProvider.get(), uploadFileFactoryProvider.get(), commentsRepositoryProvider.get());
  }

  public static CommentsViewModel_Factory create(
      Provider<BatchFileUpload> batchFileUploadProvider,
      Provider<UploadFile.Factory> uploadFileFactoryProvider,
      Provider<CommentsRepository> commentsRepositoryProvider) {
    return new CommentsViewModel_Factory(batchFileUploadProvider, uploadFileFactoryProvider, commentsRepositoryProvider);
  }

  /**
   * get and the CommentsViewModel constructor both pass arguments by position, so this parameter
   * order must stay aligned with both.
   */
  public static CommentsViewModel newInstance(BatchFileUpload batchFileUpload,
      UploadFile.Factory uploadFileFactory, CommentsRepository commentsRepository) {
    return new CommentsViewModel(batchFileUpload, uploadFileFactory, commentsRepository);
  }
}
