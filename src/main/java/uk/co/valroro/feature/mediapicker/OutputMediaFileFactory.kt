package uk.co.valroro.feature.mediapicker

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File
import java.io.IOException
import timber.log.Timber

/** Creates the empty file a capture is written to, in the app's cache. */
class OutputMediaFileFactory(private val context: Context) {

    enum class Type(val prefix: String, val suffix: String) {
        IMAGE("IMG_", ".jpg"),
        VIDEO("VID_", ".mp4"),
    }

    /** Null when the file can not be created. */
    fun createFile(type: Type): File? =
        try {
            val directory = File(context.cacheDir, DIRECTORY).apply { mkdirs() }
            File.createTempFile(type.prefix, type.suffix, directory)
        } catch (e: IOException) {
            Timber.e(e, "Failed to create a $type file")
            null
        }

    private companion object {
        const val DIRECTORY = "captures"
    }
}

/** A content uri for the file, through the app's file provider ("<package>.provider", as FolderFeedPresenter names it). */
fun File.toFileProviderUri(context: Context): Uri =
    FileProvider.getUriForFile(context, "${context.packageName}.provider", this)
