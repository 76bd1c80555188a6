package uk.co.valroro.feature.upload.domain

import io.reactivex.Observable

/** Uploads the file at uri, emitting its status as it goes. */
interface FileUpload {
    operator fun invoke(uri: String): Observable<UploadFileStatus>
}
