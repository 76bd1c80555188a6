package uk.co.valroro.feature.folder.data

import android.content.Context
import uk.co.valroro.feature.folder.domain.Asset
import java.io.File

object AssetFile {
    /**
     * Files are looked up by these directory names, so renaming one hides files already saved
     * under the old name.
     */
    private const val documentDownloadsDir = "DocumentDownloads4"
    const val trackDownloadsDir = "TrackDownloads4"

    /**
     * The path depends only on id, so each document resolves to its own file.
     */
    fun Asset.Document.documentFile(context: Context): File {
        return File(context.getExternalFilesDir(documentDownloadsDir), "$id.pdf")
    }

    fun Asset.Track.trackFile(context: Context): File {
        return File(context.getExternalFilesDir(trackDownloadsDir), fileName())
    }
}
