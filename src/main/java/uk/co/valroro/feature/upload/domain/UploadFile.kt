/*
 * Turns a Uri string into an upload description with a name, MIME type, size and id.
 * Factory.createForUpload queries the content resolver for size and display name, resolves the
 * MIME type, and rejects sizes outside 1 byte to 5 GiB or a blank type or name. HEIC and HEIF
 * images are then re-encoded as JPEG in the app cache and described by that file. Stored uploads
 * are rebuilt with their own id through create, and openStream reads the bytes from the held Uri.
 */
package uk.co.valroro.feature.upload.domain

import android.app.Application
import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.OpenableColumns
import androidx.annotation.WorkerThread
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.InputStream
import java.util.UUID
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.feature.upload.data.resolveMimeType

/**
 * The constructor is private, so instances come only from Factory, create or copy; without an id
 * argument one gets UploadId() by default.
 */
data class UploadFile private constructor(
    val id: UploadId = UploadId(),
    val fileName: String,
    val mimeType: String,
    val fileSize: Long,
    val uri: String,
) {

    /**
     * A substring test, so any type containing "image", such as "image/png", counts.
     */
    val isImage: Boolean
        get() = mimeType.contains("image")

    val isVideo: Boolean
        get() = mimeType.contains("video")

    /** The id's text; it names the file's object in the bucket. */
    val path: String
        get() = id.value

    /**
     * A null stream from the resolver becomes an IllegalStateException, and a missing file throws
     * FileNotFoundException.
     */
    @Throws(FileNotFoundException::class)
    fun openStream(context: Context): InputStream {
        return checkNotNull(context.contentResolver.openInputStream(Uri.parse(uri))) {
            "Can not open the stream. Can not upload $uri"
        }
    }

    class Factory @Inject constructor(private val application: Application) {

        private companion object {
            const val MAX_FILE_SIZE = 5 * 1024L * 1024 * 1024 // 5GB
            const val JPEG_QUALITY = 100

            private fun readDisplayName(cursor: Cursor): String? {
                val index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                return if (index != -1) {
                    cursor.getString(index)
                } else {
                    null
                }
            }

            /**
             * A missing size column gives 0, which createUploadFile then rejects.
             */
            private fun readSize(cursor: Cursor): Long? {
                val index = cursor.getColumnIndex(OpenableColumns.SIZE)
                return if (index != -1) {
                    cursor.getLong(index)
                } else {
                    0L
                }
            }
        }

        /**
         * The cache folder name is a name-based UUID of the Uri string, so the same source always
         * lands in the same folder and a later call reuses the JPEG.
         */
        private fun convertHeicToJpeg(file: UploadFile): UploadFile {
            return file.openStream(application).use { stream ->
                val outputDirectory = File(application.cacheDir, UUID.nameUUIDFromBytes(file.uri.toByteArray()).toString()).apply { mkdirs() }
                // Only the extension changes: "IMG_1.heic" becomes "IMG_1.jpg" in a cache folder of
                // the source's own, so files of the same name from other sources are not reused.
                val fileName = File(file.fileName).name.substringBeforeLast(".") + ".jpg"
                val outputFile = File(outputDirectory, fileName)

                // Only a non-empty file counts as cached; an empty one is decoded again.
                if (outputFile.exists() && outputFile.length() > 0) {
                    Timber.Forest.d("Found decoded file in cache at $outputFile")
                } else {
                    Timber.Forest.d("Missing decoded file in cache. Decoding as $outputFile")
                    val outputBitmap = BitmapFactory.decodeStream(stream, null, null)
                    if (outputBitmap != null) {
                        outputFile.createNewFile()
                        FileOutputStream(outputFile).use { output ->
                            outputBitmap.compress(
                                Bitmap.CompressFormat.JPEG,
                                JPEG_QUALITY,
                                output
                            )
                        }
                    }
                }

                // The copy keeps the original id, so the object path stays the same.
                file.copy(
                    fileName = outputFile.name,
                    mimeType = "image/jpeg",
                    fileSize = outputFile.length(),
                    uri = Uri.fromFile(outputFile).toString()
                )
            }
        }

        /**
         * A null cursor from the query gives null; otherwise the consumer reads the first row.
         */
        private fun <T> Uri.queryColumn(consumer: (Cursor) -> T?): T? {
            return application.contentResolver.query(this, null, null, null, null)?.use {
                it.moveToFirst()
                consumer(it)
            }
        }

        private fun Uri.resolveDisplayName(): String? {
            return queryColumn(::readDisplayName)
        }

        private fun Uri.resolveSize(): Long {
            return queryColumn(::readSize) ?: 0L
        }

        /**
         * Checks run in the order size, MIME type, name, and the first failure throws
         * IllegalStateException. For example, size 0 fails, and 5368709120 bytes, exactly 5 GiB,
         * passes.
         */
        private fun createUploadFile(uri: String): UploadFile {
            val parsed = Uri.parse(uri)

            val fileSize = parsed
                .resolveSize()
                .also { size ->
                    check(size in 1..MAX_FILE_SIZE) {
                        "Can not upload file $parsed with size=$size"
                    }
                }

            val mimeType = parsed
                .resolveMimeType(application)
                .also { check(!it.isNullOrBlank()) { "Can not identify mime type for $parsed" } }

            val fileName = parsed
                .resolveDisplayName()
                .also { check(!it.isNullOrBlank()) { "Can not identify file name for $parsed" } }

            // The checks above have already rejected null, so these assertions do not throw.
            return UploadFile(
                fileName = fileName!!,
                mimeType = mimeType!!,
                fileSize = fileSize,
                uri = uri
            )
        }

        /**
         * runCatching with getOrThrow rethrows any conversion failure unchanged; only image/heic
         * and image/heif are converted.
         */
        @WorkerThread
        fun createForUpload(uri: String): UploadFile {
            return createUploadFile(uri)
                .runCatching {
                    if (listOf("image/heic", "image/heif").contains(mimeType)) {
                        convertHeicToJpeg(this).also {
                            Timber.Forest.d("Converted HEIC to JPG $it")
                        }
                    } else {
                        this
                    }
                }
                .getOrThrow()
        }
    }

    companion object {
        /**
         * Rebuilds an upload with a known id string instead of the default one.
         */
        fun create(
            id: String,
            fileName: String,
            mimeType: String,
            fileSize: Long,
            uri: String
        ): UploadFile {
            return UploadFile(
                id = UploadId(id),
                fileName = fileName,
                mimeType = mimeType,
                fileSize = fileSize,
                uri = uri,
            )
        }
    }
}
