/*
 * Plays one short vibration through whichever vibrator service the running Android version offers;
 * Dagger may reuse a single instance.
 */
package uk.co.valroro.feature.post.ui.common

import android.app.Application
import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import dagger.Reusable
import javax.inject.Inject

@Reusable
class Heptic @Inject constructor(
    private val context: Application,
) {
    private companion object {
        const val vibrationMillis = 100L
    }

    fun vibrate() {
        // Android 12 (API S) and later reach the default vibrator through VibratorManager; older
        // versions use the deprecated direct service.
        val vibrator =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                (context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager).defaultVibrator
            } else {
                @Suppress("DEPRECATION")
                context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            }
        // One 100 ms pulse at the device's default strength.
        vibrator.vibrate(
            VibrationEffect.createOneShot(
                vibrationMillis,
                VibrationEffect.DEFAULT_AMPLITUDE,
            ),
        )
    }
}
