package uk.co.valroro.feature.upload.domain

import com.amazonaws.event.ProgressEvent

/**
 * Where one file goes (uploadId, its url once uploaded), how many bytes of it are sent and the
 * state of its upload.
 */
data class UploadFileStatus(
    val uploadId: String,
    val file: UploadFile,
    val uploaded: Long = 0,
    val state: State = State.Uploading,
) {
    val isUploading: Boolean get() = state is State.Uploading

    val isSuccess: Boolean get() = state is State.Completed

    /** Percent sent, 0 to 100; a completed upload is 100 whatever the byte count. */
    val progress: Float
        get() = when {
            state is State.Completed -> 100f
            file.fileSize > 0 -> (uploaded * 100f / file.fileSize).coerceAtMost(100f)
            else -> 0f
        }

    sealed class State {
        object Uploading : State()
        object Completed : State()
        class Failed(private val error: Throwable? = null) : State() {
            fun error(): Throwable? = error
        }

        companion object Factory {
            /** From an S3 progress event code: completed, failed or cancelled, else still uploading. */
            fun create(eventCode: Int): State = when (eventCode) {
                ProgressEvent.COMPLETED_EVENT_CODE -> Completed
                ProgressEvent.FAILED_EVENT_CODE, ProgressEvent.CANCELED_EVENT_CODE -> Failed()
                else -> Uploading
            }
        }
    }

    /** The statuses of files uploaded together, by file id. */
    data class Batch(val statuses: Map<UploadId, UploadFileStatus>) {
        val uploads: Map<UploadId, UploadFileStatus> get() = statuses

        /** True when no file is still uploading (an empty batch is done). */
        val isDone: Boolean get() = statuses.values.none { it.isUploading }

        /** Mean percent of the files, 0 to 100. */
        val progress: Int
            get() = if (statuses.isEmpty()) 100 else statuses.values.map { it.progress }.average().toInt()

        companion object Factory {
            fun create(statuses: List<UploadFileStatus>): Batch = Batch(statuses.associateBy { it.file.id })
        }
    }
}
