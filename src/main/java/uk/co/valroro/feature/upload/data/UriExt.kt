/*
 * Finds a Uri's MIME type: content Uris ask the content resolver, while any other scheme maps its
 * lowercased file extension.
 */
package uk.co.valroro.feature.upload.data

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import java.util.Locale

fun Uri.resolveMimeType(context: Context): String? {
    if (ContentResolver.SCHEME_CONTENT == scheme) {
        return context.contentResolver.getType(this)
    }

    // An unknown extension gives null.
    val extension = MimeTypeMap.getFileExtensionFromUrl(toString())
    return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.lowercase(Locale.getDefault()))
}
