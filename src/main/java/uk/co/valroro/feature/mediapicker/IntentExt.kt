package uk.co.valroro.feature.mediapicker

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContracts
import androidx.documentfile.provider.DocumentFile

object IntentExt {
    /** The picked uris of a result: its clip data, else its data; none unless the result is OK. */
    @JvmStatic
    fun getResultUris(intent: Intent, resultCode: Int): List<Uri> {
        if (resultCode != Activity.RESULT_OK) return emptyList()
        val clipData = intent.clipData
        return if (clipData != null) {
            (0 until clipData.itemCount).mapNotNull { clipData.getItemAt(it).uri }
        } else {
            listOfNotNull(intent.data)
        }
    }
}

fun Uri.toDocumentFile(context: Context): DocumentFile? = DocumentFile.fromSingleUri(context, this)

/** Without the system photo picker, media is picked in a file explorer. */
@Suppress("DEPRECATION")
internal fun shouldUseFileExplorer(): Boolean = !ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable()
