package uk.co.valroro.lib.permission

import android.content.pm.PackageManager
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import uk.co.valroro.lib.resources.R

/**
 * Asks for [permissions] at run time. It registers its launcher on the fragment, so it must be
 * made before the fragment is created (e.g. as a property). Already granted permissions are not
 * asked again.
 */
class PermissionRequest(
    private val fragment: Fragment,
    private val permissions: Array<String>
) {
    sealed class Result {
        data class Granted(val permissions: List<String>) : Result()
        object Rejected : Result()
    }

    private var pending: ((Result) -> Unit)? = null

    private val launcher: ActivityResultLauncher<Array<String>> =
        fragment.registerPermissionRequest { grants ->
            val callback = pending ?: return@registerPermissionRequest
            pending = null
            callback(onPermissionsResult(grants))
        }

    fun request(onResult: (Result) -> Unit) {
        val context = fragment.requireContext()
        val allGranted = permissions.all {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }
        if (allGranted) {
            onResult(Result.Granted(permissions.toList()))
        } else {
            pending = onResult
            launcher.launch(permissions)
        }
    }

    private fun onPermissionsResult(grants: Map<String, Boolean>): Result =
        if (grants.isNotEmpty() && grants.values.all { it }) Result.Granted(grants.keys.toList()) else Result.Rejected
}

/** Runs the granted branch, or [onRejected] when the permission was refused. */
class PermissionRequestHandler(private val onRejected: () -> Unit) {
    fun handle(result: PermissionRequest.Result, onGranted: () -> Unit) {
        when (result) {
            is PermissionRequest.Result.Granted -> onGranted()
            PermissionRequest.Result.Rejected -> onRejected()
        }
    }
}

/** Registers a multiple-permissions launcher on the fragment; [onResult] gets the grants. */
fun Fragment.registerPermissionRequest(onResult: (Map<String, Boolean>) -> Unit): ActivityResultLauncher<Array<String>> =
    registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), onResult)

fun createPermissionRequest(fragment: Fragment, permissions: Array<String>) =
    PermissionRequest(fragment, permissions)

fun createPermissionRequestHandler(fragment: Fragment, onRejected: () -> Unit) =
    PermissionRequestHandler(onRejected)

fun Fragment.requestPermissions(permissions: Array<String>) = PermissionRequest(this, permissions)

/** A handler that tells the user, in a toast, that the action needs the refused permission. */
fun Fragment.notifyPermission() = PermissionRequestHandler {
    context?.let { Toast.makeText(it, R.string.permission_required, Toast.LENGTH_LONG).show() }
}
