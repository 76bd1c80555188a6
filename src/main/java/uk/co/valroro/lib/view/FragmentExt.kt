/*
 * Fragment extension that triggers the host activity's back handling on a later main-loop turn,
 * and skips it when the fragment's state is already saved.
 */
package uk.co.valroro.lib.view

import android.os.Handler
import android.os.Looper

import androidx.fragment.app.Fragment

import timber.log.Timber

object FragmentExt {
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Post back press
     */
    fun Fragment.postBackPress() {
        if (isStateSaved) {
            Timber.d("Fragment state is saved, ignoring back press")
            return
        }
        // State is checked again inside the posted block because it can be saved between posting
        // and running. A fragment with no activity by then does nothing.
        mainHandler.post {
            if (isStateSaved) {
                Timber.d("Fragment state is saved, ignoring back press")
                return@post
            }
            (activity ?: return@post).onBackPressedDispatcher.onBackPressed()
        }
    }
}
