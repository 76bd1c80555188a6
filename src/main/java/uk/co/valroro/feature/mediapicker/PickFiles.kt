package uk.co.valroro.feature.mediapicker

import android.content.Context
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.documentfile.provider.DocumentFile
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import uk.co.valroro.lib.permission.PermissionRequest
import uk.co.valroro.lib.permission.PermissionRequestHandler

/**
 * Picks any documents through the system chooser, once the permission handler lets it. Launchers are
 * registered when an observed Fragment reaches ON_CREATE.
 */
internal class PickFiles(
    private val contractFactory: ContractFactory<Unit>,
    private val inputFactory: ContractInputFactory<Unit>,
    private val permissionRequest: PermissionRequest,
    private val permissionHandler: PermissionRequestHandler,
) : LifecycleEventObserver, PickFile {

    private lateinit var context: Context
    private var singleResultCallback: ((Uri?) -> Unit)? = null
    private var multiResultCallback: ((List<Uri>) -> Unit)? = null
    private lateinit var singleLauncher: ActivityResultLauncher<Unit>
    private lateinit var multiLauncher: ActivityResultLauncher<Unit>

    override fun pickSingleDocument(onResult: (DocumentFile) -> Unit) {
        permissionRequest.request { result ->
            permissionHandler.handle(result) {
                singleResultCallback = { uri -> uri?.toDocumentFile(context)?.let(onResult) }
                singleLauncher.launch(inputFactory.createSingleInput())
            }
        }
    }

    override fun pickMultipleDocuments(onResult: (List<DocumentFile>) -> Unit) {
        permissionRequest.request { result ->
            permissionHandler.handle(result) {
                multiResultCallback = { uris -> onResult(uris.mapNotNull { it.toDocumentFile(context) }) }
                multiLauncher.launch(inputFactory.createMultipleInput())
            }
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_CREATE && source is Fragment) {
            context = source.requireContext().applicationContext
            singleLauncher = source.registerForActivityResult(contractFactory.createSingleContract()) { singleResultCallback?.invoke(it) }
            multiLauncher = source.registerForActivityResult(contractFactory.createMultipleContract()) { multiResultCallback?.invoke(it) }
        }
    }
}
