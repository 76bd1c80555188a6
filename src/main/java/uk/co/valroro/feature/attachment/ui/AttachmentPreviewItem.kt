/*
 * Models the attachment previews as a sealed set of item kinds and tells a RecyclerView DiffUtil
 * how to compare them. Image, Video and File share an upload id, a URI string and an optional
 * upload status through Uploadable, while Gif and LiveStream carry only their own identifiers.
 * ItemCallback first asks isSameKey whether two items are the same entry (same subclass and same
 * key field), then uses data-class equality to decide whether that entry's content changed. File
 * can also resolve a MIME type and display name from its URI through a Context.
 */
package uk.co.valroro.feature.attachment.ui

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import androidx.recyclerview.widget.DiffUtil
import java.util.Locale
import uk.co.valroro.feature.upload.domain.UploadFileStatus
import uk.co.valroro.feature.upload.domain.UploadId

/**
 * Compared with the parsed URI's scheme in getMimeType to choose the content resolver over the
 * extension lookup.
 */
private const val URI_SCHEME_CONTENT = "content"

sealed class AttachmentPreviewItem {

    /**
     * Identity rule: true only when newItem is the same subclass with an equal key field, so a
     * differing id or status does not make two items distinct.
     */
    abstract fun isSameKey(newItem: AttachmentPreviewItem): Boolean
    /**
     * Data-class equality covers every constructor field, so any change in id, URI, status, Gif
     * url or stream id counts as changed content.
     */
    fun isSameAs(newItem: AttachmentPreviewItem): Boolean = (this == newItem)

    object ItemCallback : DiffUtil.ItemCallback<AttachmentPreviewItem>() {
        override fun areItemsTheSame(
            oldItem: AttachmentPreviewItem,
            newItem: AttachmentPreviewItem
        ): Boolean {
            // Example: an Image whose status goes from null to a value keeps its URI, so DiffUtil
            // treats it as the same row with new content rather than a removal plus an insertion.
            return oldItem.isSameKey(newItem)
        }

        override fun areContentsTheSame(
            oldItem: AttachmentPreviewItem,
            newItem: AttachmentPreviewItem
        ): Boolean = oldItem.isSameAs(newItem)
    }

    /**
     * Read access shared by the three upload-backed kinds; the status is null unless one was
     * passed in.
     */
    interface Uploadable {
        fun getItemId(): UploadId
        fun getItemUri(): String
        fun getItemStatus(): UploadFileStatus?
    }

    data class Image(
        private val id: UploadId = UploadId(),
        private val fileUri: String,
        private val uploadFileStatus: UploadFileStatus? = null
    ) : AttachmentPreviewItem(), Uploadable {

        override fun getItemId(): UploadId = id

        override fun getItemUri(): String = fileUri

        override fun getItemStatus(): UploadFileStatus? = uploadFileStatus

        /**
         * Keyed by URI, not id, so two Images with different ids but the same URI are one entry.
         */
        override fun isSameKey(newItem: AttachmentPreviewItem): Boolean =
            newItem is Image && getItemUri() == newItem.getItemUri()

        companion object {
            // Lets Java call Image.create directly; the raw id string is wrapped in UploadId.
            @JvmStatic
            fun create(id: String, fileUri: String, uploadFileStatus: UploadFileStatus? = null): Image =
                    Image(UploadId(id), fileUri, uploadFileStatus)
        }
    }

    data class Video(
        private val id: UploadId = UploadId(),
        private val fileUri: String,
        private val uploadFileStatus: UploadFileStatus? = null
    ) : AttachmentPreviewItem(), Uploadable {

        override fun getItemId(): UploadId = id

        override fun getItemUri(): String = fileUri

        override fun getItemStatus(): UploadFileStatus? = uploadFileStatus

        override fun isSameKey(newItem: AttachmentPreviewItem): Boolean =
            newItem is Video && getItemUri() == newItem.getItemUri()

        companion object {
            @JvmStatic
            fun create(id: String, fileUri: String, uploadFileStatus: UploadFileStatus? = null): Video =
                    Video(UploadId(id), fileUri, uploadFileStatus)
        }
    }

    data class File(
        private val id: UploadId = UploadId(),
        private val fileUri: String,
        private val uploadFileStatus: UploadFileStatus? = null
    ) : AttachmentPreviewItem(), Uploadable {

        override fun getItemId(): UploadId = id

        override fun getItemUri(): String = fileUri

        override fun getItemStatus(): UploadFileStatus? = uploadFileStatus

        override fun isSameKey(newItem: AttachmentPreviewItem): Boolean =
            newItem is File && getItemUri() == newItem.getItemUri()

        fun getMimeType(context: Context): String? =
            Uri.parse(getItemUri()).let { uri ->
                if (uri.scheme == URI_SCHEME_CONTENT) {
                    context.contentResolver.getType(uri)
                } else {
                    MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                        MimeTypeMap.getFileExtensionFromUrl(uri.toString())
                            .lowercase(Locale.getDefault())
                    )
                }
            }

        fun getDisplayName(context: Context): String? =
                queryCursor(Uri.parse(getItemUri()), context) {
                    // getColumnIndex gives -1 when the provider has no DISPLAY_NAME column, which
                    // yields null here.
                    val nameIndex = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    if (nameIndex != -1) it.getString(nameIndex) else null
                }

        // Runs the query, moves to the first row and hands the cursor to [function]; null if the query gave no cursor or no row.
        private fun <T> queryCursor(
            uri: Uri,
            context: Context,
            function: (Cursor) -> T?
        ): T? =
                context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
                    if (cursor.moveToFirst()) function(cursor) else null
                }

        companion object {
            @JvmStatic
            fun create(id: String, fileUri: String, uploadFileStatus: UploadFileStatus? = null): File =
                File(UploadId(id), fileUri, uploadFileStatus)
        }
    }

    /**
     * Keyed by giphyId alone, so a changed url for the same id is a content change, not a new
     * item.
     */
    data class Gif(
        val giphyId: String,
        val url: String
    ) : AttachmentPreviewItem() {

        override fun isSameKey(newItem: AttachmentPreviewItem): Boolean =
            newItem is Gif && giphyId == newItem.giphyId
    }

    /**
     * The stream id is both key and whole content, so same key always means same contents.
     */
    data class LiveStream(
        val streamId: String
    ) : AttachmentPreviewItem() {

        override fun isSameKey(newItem: AttachmentPreviewItem): Boolean =
            newItem is LiveStream && streamId == newItem.streamId
    }
}
