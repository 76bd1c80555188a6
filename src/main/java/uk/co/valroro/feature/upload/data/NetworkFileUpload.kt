/*
 * Uploads a single file by uri, reusing the batch uploader with a one-element set. The UploadFile
 * is built lazily on the io scheduler, and each batch snapshot is reduced to this file's own
 * status.
 */
package uk.co.valroro.feature.upload.data

import dagger.Binds
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import uk.co.valroro.feature.upload.domain.FileUpload
import uk.co.valroro.feature.upload.domain.UploadFile
import uk.co.valroro.feature.upload.domain.UploadFileStatus
import uk.co.valroro.feature.upload.domain.UploadId

class NetworkFileUpload @Inject constructor(
    private val batchFileUpload: NetworkBatchFileUpload,
    private val uploadFileFactory: UploadFile.Factory
) : FileUpload {

    override operator fun invoke(uri: String): Observable<UploadFileStatus> {
        // fromCallable defers building the file until subscription and routes any exception from
        // the factory to onError.
        return Single.fromCallable {
            createUploadFile(uri)
        }
            .subscribeOn(Schedulers.io())
            .flatMapObservable { file ->
                createStatusObservable(file)
            }
    }

    private fun createUploadFile(uri: String): UploadFile {
        return uploadFileFactory.createForUpload(uri)
    }

    private fun createStatusObservable(file: UploadFile): Observable<UploadFileStatus> {
        return batchFileUpload(files = setOf(file))
            .map { batch ->
                findFileStatus(file, batch)
            }
    }

    private fun findFileStatus(file: UploadFile, batch: UploadFileStatus.Batch): UploadFileStatus {
        // Batch statuses are keyed by UploadId of the file path. If the entry is missing,
        // checkNotNull throws IllegalStateException, which map turns into an onError.
        return checkNotNull(batch.statuses[UploadId(file.path)])
    }

    @dagger.Module
    @InstallIn(SingletonComponent::class)
    interface Module {
        @Binds
        fun bind(impl: NetworkFileUpload): FileUpload
    }
}
