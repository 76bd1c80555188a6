package uk.co.valroro.feature.attachment.ui

import android.content.Context
import android.webkit.MimeTypeMap
import java.util.Locale

/** A file type label for a mime type: its usual extension in capitals ("PDF"), else the mime type itself. */
object LocalizeMimeType {

    @JvmStatic
    fun localize(mimeType: String?, context: Context): String {
        if (mimeType.isNullOrBlank()) return ""
        val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)
        return extension?.uppercase(context.resources.configuration.locales.get(0) ?: Locale.getDefault()) ?: mimeType
    }
}
