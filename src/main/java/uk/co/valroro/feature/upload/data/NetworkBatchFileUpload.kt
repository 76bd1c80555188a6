/*
 * Uploads a set of files to S3 and reports their progress as a stream of whole-batch snapshots. It
 * fetches upload parameters once, builds one S3 client from them and shares it across every file
 * in the batch. Each file gets its own observable that emits an initial status straight away, then
 * runs a blocking putObject on the io scheduler. That upload turns SDK progress events into status
 * updates. combineLatest merges these per-file streams, so any change to one file re-emits the
 * full batch.
 */
package uk.co.valroro.feature.upload.data

import android.app.Application
import com.amazonaws.event.ProgressEvent
import com.amazonaws.event.ProgressListener
import com.amazonaws.services.s3.AmazonS3Client
import dagger.Binds
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.InputStream
import java.util.concurrent.atomic.AtomicLong
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.feature.account.ui.openid.ResourceCloser
import uk.co.valroro.feature.upload.domain.BatchFileUpload
import uk.co.valroro.feature.upload.domain.UploadFile
import uk.co.valroro.feature.upload.domain.UploadFileStatus

class NetworkBatchFileUpload @Inject constructor(
    private val application: Application,
    private val getS3UploadParameters: GetS3UploadParameters,
    private val amazonS3Factory: AmazonS3Factory
) : BatchFileUpload {

    override operator fun invoke(
        files: Set<UploadFile>
    ): Observable<UploadFileStatus.Batch> {
        // combineLatest over an empty source list completes without emitting, so an empty request
        // gets a single empty batch here instead.
        if (files.isEmpty()) {
            return Observable.just(UploadFileStatus.Batch.Factory.create(emptyList()))
        }

        return getS3UploadParameters()
            .toObservable()
            .flatMap { s3UploadParameters ->
                Timber.d("Received s3UploadParameters=$s3UploadParameters")
                // One client serves all files in this batch, since the parameters are fetched once
                // per invocation.
                val amazonS3 = amazonS3Factory.create(s3UploadParameters)
                val uploadObservables = files.map { file ->
                    createUploadObservable(amazonS3, s3UploadParameters, file)
                        .doOnSubscribe { logUploadStart(file, it) }
                        .doOnNext { status -> logStatus(status) }
                        .doOnComplete { logUploaded(file) }
                        .doOnError { exception -> logUploadFailure(file, exception) }
                }
                // combineLatest emits only after every file has emitted at least once. Because
                // each file first emits its initial status, the first batch arrives as soon as all
                // of them are subscribed. An onError from any single file ends the whole batch.
                Observable.combineLatest(uploadObservables) { statuses ->
                    combineStatuses(statuses)
                }
                    .doOnNext { result ->
                        logBatchStatuses(result)
                    }
                    .doOnError { exception ->
                        logBatchError(files, exception)
                    }
            }
    }

    /**
     * combineLatest hands over an untyped array in the same order as the sources, so entries that
     * are not UploadFileStatus are dropped before the batch is built.
     */
    private fun combineStatuses(statuses: Array<Any>): UploadFileStatus.Batch {
        return UploadFileStatus.Batch.Factory.create(
            statuses
                .mapNotNull { it as? UploadFileStatus }
                .toList()
        )
    }

    private fun createUploadObservable(
        amazonS3: AmazonS3Client,
        s3UploadParameters: S3UploadParametersDto,
        file: UploadFile
    ): Observable<UploadFileStatus> {
        // The status's URL comes from buildUploadUrl, so it is fixed before any bytes are sent.
        val initialStatus = UploadFileStatus(s3UploadParameters.buildUploadUrl(file), file)
        val uploadObservable = Observable.create<UploadFileStatus> { emitter ->
            performUpload(s3UploadParameters, amazonS3, initialStatus, emitter)
        }
        // The initial status is emitted on the subscribing thread before the blocking upload
        // starts on the io scheduler.
        return Observable.just(initialStatus)
            .mergeWith(uploadObservable.subscribeOn(Schedulers.io()))
    }

    /**
     * Blocks until putObject returns, so it must run off the main thread. createUploadObservable
     * subscribes it on the io scheduler. Exceptions thrown by putObject end up as a Failed status
     * followed by completion, not as onError.
     */
    fun performUpload(
        s3UploadParameters: S3UploadParametersDto,
        amazonS3: AmazonS3Client,
        initialStatus: UploadFileStatus,
        emitter: ObservableEmitter<UploadFileStatus>
    ) {
        val uploadFile = initialStatus.file
        val inputStream = uploadFile.openStream(application)
        // The registered cancellable runs when the subscriber disposes, which ties the opened
        // stream's lifetime to the subscription.
        emitter.setCancellable(ResourceCloser(inputStream, 2))
        val putRequest = amazonS3Factory.createPutObjectRequest(
            params = s3UploadParameters,
            file = uploadFile,
            inputStream = inputStream
        )
        // The counter accumulates bytesTransferred across listener calls. For example, events of
        // 100 and then 200 bytes report uploaded values of 100 and then 300.
        val progress = AtomicLong(0L)
        putRequest.generalProgressListener = ProgressListener { event ->
            onProgress(progress, initialStatus, emitter, event)
        }
        try {
            amazonS3.putObject(putRequest)
        } catch (e: Exception) {
            // Once the subscriber has disposed, the failure is dropped rather than emitted.
            if (!emitter.isDisposed) {
                emitter.onNext(
                    initialStatus.copy(state = UploadFileStatus.State.Failed(e))
                )
                emitter.onComplete()
            }
        }
    }

    companion object {
        @JvmStatic
        fun closeStream(inputStream: InputStream) {
            inputStream.close()
        }
    }

    private fun onProgress(
        progress: AtomicLong,
        initialStatus: UploadFileStatus,
        emitter: ObservableEmitter<UploadFileStatus>,
        event: ProgressEvent
    ) {
        // Each status is a copy of the initial one, so url and file never change. Only the running
        // byte total and the state mapped from the event code are updated.
        val newStatus = initialStatus.copy(
            uploaded = progress.addAndGet(event.bytesTransferred),
            state = UploadFileStatus.State.Factory.create(event.eventCode)
        )
        val hasFailure = newStatus.state is UploadFileStatus.State.Failed

        if (!emitter.isDisposed) {
            emitter.onNext(newStatus)
            Timber.d("emitter -> $newStatus")
        }

        // A Failed state reported by a progress event is emitted but does not complete the stream
        // here. Any other non-uploading state completes it.
        if (!newStatus.isUploading && !emitter.isDisposed && !hasFailure) {
            emitter.onComplete()
        }
    }

    private fun logBatchStatuses(batch: UploadFileStatus.Batch) {
        Timber.d("statuses=${batch.statuses.values}")
    }

    private fun logBatchError(files: Set<UploadFile>, exception: Throwable) {
        Timber.e(exception, "failed to upload $files")
    }

    private fun logUploadStart(file: UploadFile, disposable: Disposable) {
        Timber.d("start upload for $file")
    }

    private fun logStatus(status: UploadFileStatus) {
        Timber.d("$status")
    }

    private fun logUploaded(file: UploadFile) {
        Timber.d("UPLOADED $file")
    }

    private fun logUploadFailure(file: UploadFile, exception: Throwable) {
        Timber.e(exception, "FAILED $file")
    }

    /**
     * Binds this class as the app-wide BatchFileUpload implementation.
     */
    @dagger.Module
    @InstallIn(SingletonComponent::class)
    interface Module {
        @Binds
        fun bind(impl: NetworkBatchFileUpload): BatchFileUpload
    }
}
