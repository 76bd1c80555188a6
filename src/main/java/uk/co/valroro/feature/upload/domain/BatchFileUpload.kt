package uk.co.valroro.feature.upload.domain

import io.reactivex.Observable

/** Uploads files together, emitting the statuses of all of them as they go. */
interface BatchFileUpload {
    operator fun invoke(files: Set<UploadFile>): Observable<UploadFileStatus.Batch>
}
