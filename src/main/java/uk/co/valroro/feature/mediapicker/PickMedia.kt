/*
 * Lets a Fragment pick one or several files and hands them back as DocumentFile objects, using
 * either a photo picker contract or a file explorer contract. The object must be added as a
 * lifecycle observer so that, on the fragment's ON_CREATE, it registers four result launchers and
 * stores the application context; a pick made before that reads uninitialized lateinit launchers
 * and throws. Each pick first asks PermissionRequest, then stores a per-call callback and launches
 * a picker. The launcher result goes through the companion relays into that stored callback, which
 * converts the URIs to DocumentFile and calls the caller's onResult.
 */
package uk.co.valroro.feature.mediapicker

import android.content.Context
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.documentfile.provider.DocumentFile
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import uk.co.valroro.lib.permission.PermissionRequest

internal class PickMedia(
    private val fileExplorerContractFactory: ContractFactory<FileExplorerMediaType>,
    private val fileExplorerContractInputFactory: ContractInputFactory<FileExplorerMediaType>,
    private val photoPickerContractFactory: ContractFactory<PickVisualMediaRequest>,
    private val photoPickerContractInputFactory: ContractInputFactory<PickVisualMediaRequest>,
    private val permissionRequest: PermissionRequest,
) : LifecycleEventObserver, PickFile {

    private lateinit var context: Context
    /**
     * Set anew on every single pick, so only the latest caller's onResult receives a result; both
     * the photo and the file single launchers feed it.
     */
    private var singleResultCallback: ((Uri?) -> Unit)? = null
    /**
     * Multi-pick counterpart, likewise replaced by each pickMultipleDocuments call and fed by both
     * multi launchers.
     */
    private var multiResultCallback: ((List<Uri>) -> Unit)? = null
    private lateinit var photoPickerSingleLauncher: ActivityResultLauncher<PickVisualMediaRequest>
    private lateinit var photoPickerMultiLauncher: ActivityResultLauncher<PickVisualMediaRequest>
    private lateinit var filePickerSingleLauncher: ActivityResultLauncher<FileExplorerMediaType>
    private lateinit var filePickerMultiLauncher: ActivityResultLauncher<FileExplorerMediaType>

    override fun pickSingleDocument(onResult: (DocumentFile) -> Unit) {
        permissionRequest
            .request { result -> handleSinglePermission(this, onResult, result) }
    }

    override fun pickMultipleDocuments(onResult: (List<DocumentFile>) -> Unit) {
        permissionRequest
            .request { result -> handleMultiplePermission(this, onResult, result) }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Other events and owners that are not a Fragment are ignored; registerForActivityResult
        // has to be called while the fragment is being created, before it is started.
        if (event == Lifecycle.Event.ON_CREATE && source is Fragment) {
            registerLaunchers(source)
        }
    }

    private fun registerLaunchers(fragment: Fragment) {
        // The application context is kept for the later URI conversion, and it outlives the
        // fragment.
        context = fragment.requireContext().applicationContext
        photoPickerSingleLauncher = fragment.registerForActivityResult(
            photoPickerContractFactory.createSingleContract(),
        ) { uri -> relaySingleUri(this, uri) }
        photoPickerMultiLauncher = fragment.registerForActivityResult(
            photoPickerContractFactory.createMultipleContract(),
        ) { data -> forwardMultipleUris(this, data) }
        filePickerSingleLauncher = fragment.registerForActivityResult(
            fileExplorerContractFactory.createSingleContract(),
        ) { uri -> forwardSingleUri(this, uri) }
        filePickerMultiLauncher = fragment.registerForActivityResult(
            fileExplorerContractFactory.createMultipleContract(),
        ) { data -> relayMultipleUris(this, data) }
    }

    private fun PermissionRequest.Result.launchSinglePicker(onResult: (DocumentFile) -> Unit) {
        // The callback is stored before launching because the result arrives later, through
        // relaySingleUri or forwardSingleUri, which read this field.
        singleResultCallback = { uri -> deliverSingleDocument(this@PickMedia, onResult, uri) }
        when (this) {
            is PermissionRequest.Result.Granted -> {
                // When permission is granted, shouldUseFileExplorer chooses the picker; a
                // rejection always falls back to the photo picker.
                if (shouldUseFileExplorer()) {
                    filePickerSingleLauncher.launch(
                        fileExplorerContractInputFactory.createSingleInput(),
                    )
                } else {
                    photoPickerSingleLauncher.launch(
                        photoPickerContractInputFactory.createSingleInput(),
                    )
                }
            }

            PermissionRequest.Result.Rejected -> {
                photoPickerSingleLauncher.launch(
                    photoPickerContractInputFactory.createSingleInput(),
                )
            }
        }
    }

    private fun PermissionRequest.Result.requestMultiplePick(onResult: (List<DocumentFile>) -> Unit) {
        // Same order as the single case: store the callback first, then launch, so
        // forwardMultipleUris or relayMultipleUris find it set.
        multiResultCallback = { uris -> deliverMultipleDocuments(onResult, this@PickMedia, uris) }
        when (this) {
            is PermissionRequest.Result.Granted -> {
                if (shouldUseFileExplorer()) {
                    filePickerMultiLauncher.launch(
                        fileExplorerContractInputFactory.createMultipleInput(),
                    )
                } else {
                    photoPickerMultiLauncher.launch(
                        photoPickerContractInputFactory.createMultipleInput(),
                    )
                }
            }

            PermissionRequest.Result.Rejected -> {
                photoPickerMultiLauncher.launch(photoPickerContractInputFactory.createMultipleInput())
            }
        }
    }

    private fun Uri?.convertSingleUri(onResult: (DocumentFile) -> Unit) {
        this?.let {
            it.toDocumentFile(context)?.let { documentFile ->
                onResult(documentFile)
            }
        }
    }

    private fun List<Uri>.convertMultipleUris(onResult: (List<DocumentFile>) -> Unit) {
        // Unlike the single case, URIs that fail to convert are dropped and onResult is still
        // called, possibly with an empty list; for example, three URIs with one that cannot be
        // converted give a list of two.
        mapNotNull { it.toDocumentFile(context) }
            .also { onResult(it) }
    }

    private fun Uri?.notifySingleUri() {
        // Does nothing while no single pick has set a callback.
        singleResultCallback?.invoke(this)
    }

    private fun List<Uri>.notifyMultipleUris() {
        multiResultCallback?.invoke(this)
    }

    /**
     * Static wrappers that enter the instance through with(pickMedia) so the private member
     * extensions can be called; the permission and launcher lambdas route through them, and each
     * relay and forward pair does the same work.
     */
    companion object {
        @JvmStatic
        fun handleSinglePermission(pickMedia: PickMedia, onResult: (DocumentFile) -> Unit, result: PermissionRequest.Result) =
            with(pickMedia) { result.launchSinglePicker(onResult) }

        @JvmStatic
        fun handleMultiplePermission(pickMedia: PickMedia, onResult: (List<DocumentFile>) -> Unit, result: PermissionRequest.Result) =
            with(pickMedia) { result.requestMultiplePick(onResult) }

        @JvmStatic
        fun deliverSingleDocument(pickMedia: PickMedia, onResult: (DocumentFile) -> Unit, uri: Uri?) =
            with(pickMedia) { uri.convertSingleUri(onResult) }

        @JvmStatic
        fun deliverMultipleDocuments(onResult: (List<DocumentFile>) -> Unit, pickMedia: PickMedia, uris: List<Uri>) =
            with(pickMedia) { uris.convertMultipleUris(onResult) }

        @JvmStatic
        fun relaySingleUri(pickMedia: PickMedia, uri: Uri?) = with(pickMedia) { uri.notifySingleUri() }

        @JvmStatic
        fun forwardSingleUri(pickMedia: PickMedia, uri: Uri?) = with(pickMedia) { uri.notifySingleUri() }

        @JvmStatic
        fun forwardMultipleUris(pickMedia: PickMedia, uris: List<Uri>) = with(pickMedia) { uris.notifyMultipleUris() }

        @JvmStatic
        fun relayMultipleUris(pickMedia: PickMedia, uris: List<Uri>) = with(pickMedia) { uris.notifyMultipleUris() }
    }
}
