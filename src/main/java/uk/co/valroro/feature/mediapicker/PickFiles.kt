/*
 * Lets a Fragment pick one or several documents. A pick first asks PermissionRequest and passes
 * the result to PermissionRequestHandler; only the handler's callback launches the matching
 * ActivityResultLauncher, with input from the input factory. The launchers and the application
 * context are set when the observed Fragment reaches ON_CREATE, so the observer must be added
 * before then and picks must come after. Each launch stores a callback that turns the returned
 * uris into DocumentFiles for the caller.
 */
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
    /**
     * There is one slot for each kind of pick. A new pick replaces the stored callback, so a
     * result goes to the most recent onResult.
     */
    private var singleResultCallback: ((Uri?) -> Unit)? = null
    private var multiResultCallback: ((List<Uri>) -> Unit)? = null
    private lateinit var singleLauncher: ActivityResultLauncher<Unit>
    private lateinit var multiLauncher: ActivityResultLauncher<Unit>

    override fun pickSingleDocument(onResult: (DocumentFile) -> Unit) {
        permissionRequest.request { result -> handleSinglePermission(this, onResult, result) }
    }

    override fun pickMultipleDocuments(onResult: (List<DocumentFile>) -> Unit) {
        permissionRequest.request { result -> handleMultiplePermission(this, onResult, result) }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Only a Fragment source registers launchers. Any other source leaves the lateinit fields
        // unset, and a later pick throws UninitializedPropertyAccessException.
        if (event == Lifecycle.Event.ON_CREATE && source is Fragment) {
            // The application context outlives the Fragment and is used only to wrap uris as
            // DocumentFiles.
            context = source.requireContext().applicationContext
            singleLauncher = source.registerForActivityResult(contractFactory.createSingleContract()) { singleResultCallback?.invoke(it) }
            multiLauncher = source.registerForActivityResult(contractFactory.createMultipleContract()) { multiResultCallback?.invoke(it) }
        }
    }

    companion object {
        @JvmStatic
        fun handleSinglePermission(pickFiles: PickFiles, onResult: (DocumentFile) -> Unit, result: PermissionRequest.Result) {
            pickFiles.permissionHandler.handle(result) { pickSingleFile(pickFiles, onResult) }
        }

        @JvmStatic
        fun handleMultiplePermission(pickFiles: PickFiles, onResult: (List<DocumentFile>) -> Unit, result: PermissionRequest.Result) {
            pickFiles.permissionHandler.handle(result) { pickMultipleFiles(pickFiles, onResult) }
        }

        @JvmStatic
        fun pickSingleFile(pickFiles: PickFiles, onResult: (DocumentFile) -> Unit) {
            // The callback is stored before the launch, so the result finds it.
            pickFiles.singleResultCallback = { uri -> deliverSingleFile(pickFiles, onResult, uri) }
            pickFiles.singleLauncher.launch(pickFiles.inputFactory.createSingleInput())
        }

        @JvmStatic
        fun pickMultipleFiles(pickFiles: PickFiles, onResult: (List<DocumentFile>) -> Unit) {
            pickFiles.multiResultCallback = { uris -> deliverMultipleFiles(onResult, pickFiles, uris) }
            pickFiles.multiLauncher.launch(pickFiles.inputFactory.createMultipleInput())
        }

        @JvmStatic
        fun deliverSingleFile(pickFiles: PickFiles, onResult: (DocumentFile) -> Unit, uri: Uri?) {
            // A null uri, meaning nothing was picked, ends here without calling onResult.
            uri?.toDocumentFile(pickFiles.context)?.let(onResult)
        }

        @JvmStatic
        fun deliverMultipleFiles(onResult: (List<DocumentFile>) -> Unit, pickFiles: PickFiles, uris: List<Uri>) {
            // Uris that give no DocumentFile are dropped, and the rest are still delivered: two
            // uris of which one fails to wrap give a list of one. An empty uri list delivers an
            // empty list.
            onResult(uris.mapNotNull { it.toDocumentFile(pickFiles.context) })
        }
    }
}
