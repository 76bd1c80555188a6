/*
 * Builds single and multiple pick contracts for three sources, each typed by the input it launches
 * with. The document chooser takes Unit, the system photo picker takes a PickVisualMediaRequest,
 * and the get-content contracts take a FileExplorerMediaType. Callers choose createSingleContract
 * or createMultipleContract and get back either a nullable Uri or a list that may be empty.
 */
package uk.co.valroro.feature.mediapicker

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import uk.co.valroro.lib.resources.R

interface ContractFactory<Input> {
    fun createSingleContract(): ActivityResultContract<Input, Uri?>

    fun createMultipleContract(): ActivityResultContract<Input, List<@JvmSuppressWildcards Uri>>

    class PickFiles(private val mimeTypes: Array<String>? = null) :
        ContractFactory<Unit> {

        private fun Context.getChooserIntent(allowMultiple: Boolean): Intent {
            val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                addCategory(Intent.CATEGORY_OPENABLE)
                type = "*/*"

                putExtra(Intent.EXTRA_ALLOW_MULTIPLE, allowMultiple)

                mimeTypes?.let { putExtra(Intent.EXTRA_MIME_TYPES, it) }
            }
            val title = getString(R.string.choose_file)
            return Intent.createChooser(intent, title)
        }

        override fun createSingleContract(): ActivityResultContract<Unit, Uri?> {
            return object : ActivityResultContract<Unit, Uri?>() {
                override fun createIntent(context: Context, input: Unit): Intent {
                    return context.getChooserIntent(allowMultiple = false)
                }

                /**
                 * A null intent gives null; otherwise only the first returned URI is kept, so a
                 * multi-select result is reduced to one.
                 */
                override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
                    return intent?.let { IntentExt.getResultUris(it, resultCode) }.orEmpty().firstOrNull()
                }
            }
        }

        override fun createMultipleContract(): ActivityResultContract<Unit, List<Uri>> {
            return object : ActivityResultContract<Unit, List<Uri>>() {
                override fun createIntent(context: Context, input: Unit): Intent {
                    return context.getChooserIntent(allowMultiple = true)
                }

                /**
                 * A null intent, for example when the user backs out, gives an empty list rather
                 * than null.
                 */
                override fun parseResult(resultCode: Int, intent: Intent?): List<Uri> {
                    return intent?.let { IntentExt.getResultUris(it, resultCode) }.orEmpty()
                }
            }
        }
    }

    /**
     * Delegates to the androidx photo picker contracts, which read the image or video filter from
     * the PickVisualMediaRequest passed at launch.
     */
    class PhotoPickerMedia : ContractFactory<PickVisualMediaRequest> {
        override fun createSingleContract(): ActivityResultContract<PickVisualMediaRequest, Uri?> {
            return ActivityResultContracts.PickVisualMedia()
        }

        override fun createMultipleContract(): ActivityResultContract<PickVisualMediaRequest, List<Uri>> {
            return ActivityResultContracts.PickMultipleVisualMedia()
        }
    }

    /**
     * Delegates to the get-content contracts, which receive the image or video choice as a
     * FileExplorerMediaType when launched.
     */
    class FileExplorerMedia : ContractFactory<FileExplorerMediaType> {
        override fun createSingleContract(): ActivityResultContract<FileExplorerMediaType, Uri?> {
            return GetContentSingleContract()
        }

        override fun createMultipleContract(): ActivityResultContract<FileExplorerMediaType, List<Uri>> {
            return GetContentMultipleContract()
        }
    }
}
