/*
 * Captures a photo or video into a newly created app file. takeCapture first asks for permission,
 * and the handler then lets requestCapture create the output file and launch the camera contract
 * with the file's FileProvider URI. The contract's Boolean result decides whether onResult is
 * called. The launcher and the file factory are set only when the owning fragment reaches
 * ON_CREATE, so takeCapture must not run before that.
 */
package uk.co.valroro.feature.mediapicker

import android.net.Uri
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import uk.co.valroro.lib.permission.PermissionRequest
import uk.co.valroro.lib.permission.PermissionRequestHandler
import uk.co.valroro.lib.resources.R

class CaptureMedia internal constructor(
    private val contract: ActivityResultContract<Uri, Boolean>,
    private val mediaType: OutputMediaFileFactory.Type,
    private val permissionRequest: PermissionRequest,
    private val permissionHandler: PermissionRequestHandler
) : LifecycleEventObserver {
    private lateinit var source: Fragment
    private lateinit var outputMediaFileFactory: OutputMediaFileFactory
    private lateinit var launcher: ActivityResultLauncher<Uri>
    /**
     * Holds only the latest pending callback; a newer capture replaces it, and it stays set after
     * it has fired.
     */
    private var onSaved: (() -> Unit)? = null

    private fun attachSource(source: Fragment) {
        this.source = source
        this.outputMediaFileFactory = OutputMediaFileFactory(source.requireContext())
        this.launcher =
            source.registerForActivityResult(contract) { wasSaved -> notifySaved(wasSaved) }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when {
            source is Fragment && event == Lifecycle.Event.ON_CREATE -> attachSource(source)
        }
    }

    fun takeCapture(onResult: (CapturedFile) -> Unit) {
        permissionRequest.request { notifyPermissionResponse(it, onResult) }
    }

    private fun notifyPermissionResponse(result: PermissionRequest.Result, onResult: (CapturedFile) -> Unit) {
        permissionHandler.handle(result) { requestCapture(onResult) }
    }

    private fun requestCapture(onResult: (CapturedFile) -> Unit) {
        val outputMediaFile = outputMediaFileFactory.createFile(mediaType)
        // When no file can be created, the user sees a toast and onResult is never called.
        if (outputMediaFile == null) {
            Toast.makeText(source.requireContext(), R.string.error_creating_file, Toast.LENGTH_LONG).show()
        } else {
            val outputUri = outputMediaFile.toFileProviderUri(source.requireContext())
            onSaved = { onResult(CapturedFile(outputMediaFile, outputUri)) }
            launcher.launch(outputUri)
        }
    }

    /**
     * A false result, such as a cancelled camera, drops the capture without calling back.
     */
    private fun notifySaved(wasSaved: Boolean) {
        if (wasSaved) onSaved?.invoke()
    }
}
