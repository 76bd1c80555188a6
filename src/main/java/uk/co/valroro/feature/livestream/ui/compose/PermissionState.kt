/*
 * Keeps one runtime permission's grant and rationale flags in Compose state, so readers recompose
 * when they change. The secondary constructor seeds both flags from the activity's current
 * permission status. Later, update or refresh rewrites them, and getPermissionState copies the
 * current values into a LivestreamScreenState.Permission snapshot.
 */
package uk.co.valroro.feature.livestream.ui.compose

import android.app.Activity
import android.content.pm.PackageManager
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.Stable
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import timber.log.Timber

/**
 * Observable holder of a runtime permission's grant and rationale state.
 */
@Stable
internal class PermissionState(
    private val activity: Activity,
    private val permission: String,
    granted: Boolean,
    showRationale: Boolean
) {
    /**
     * Seeds both flags from the system's current answer for this permission.
     */
    constructor(activity: Activity, permission: String) : this(
        activity,
        permission,
        ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED,
        ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
    )

    private val granted = mutableStateOf(granted)

    fun update(granted: Boolean) {
        // Rationale is always re-read from the activity; only the grant flag comes from the
        // caller.
        showRationale.value = ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
        this.granted.value = granted
    }

    private val showRationale = mutableStateOf(showRationale)

    fun getPermissionState() =
        LivestreamScreenState.Permission(
            granted = granted.value,
            showRationale = showRationale.value
        )

    fun refresh() {
        update(ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED)
        Timber.d("permission $permission updated to $granted")
    }
}
