package uk.co.valroro.feature.mediapicker

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract

/** Opens a file explorer for one file of the media type; null when nothing is picked. */
class GetContentSingleContract : ActivityResultContract<FileExplorerMediaType, Uri?>() {
    override fun createIntent(context: Context, input: FileExplorerMediaType): Intent =
        Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType(input.mimeType)

    override fun parseResult(resultCode: Int, intent: Intent?): Uri? =
        intent?.let { IntentExt.getResultUris(it, resultCode) }.orEmpty().firstOrNull()
}

/** Opens a file explorer for several files of the media type; empty when nothing is picked. */
class GetContentMultipleContract : ActivityResultContract<FileExplorerMediaType, List<Uri>>() {
    override fun createIntent(context: Context, input: FileExplorerMediaType): Intent =
        Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType(input.mimeType)
            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)

    override fun parseResult(resultCode: Int, intent: Intent?): List<Uri> =
        intent?.let { IntentExt.getResultUris(it, resultCode) }.orEmpty()
}
