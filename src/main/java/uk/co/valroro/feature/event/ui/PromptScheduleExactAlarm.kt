package uk.co.valroro.feature.event.ui

import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.fragment.app.Fragment

/** Event reminders are exact alarms, which from Android 12 (API 31) on need the user's grant. */
internal object PromptScheduleExactAlarm {
    fun isGranted(fragment: Fragment): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.S ||
            (fragment.requireContext().getSystemService(Context.ALARM_SERVICE) as AlarmManager).canScheduleExactAlarms()

    /** Opens the system page where the user allows this app's exact alarms. */
    fun prompt(fragment: Fragment) {
        val packageUri = Uri.parse("package:" + fragment.requireContext().packageName)
        fragment.startActivity(Intent("android.settings.REQUEST_SCHEDULE_EXACT_ALARM", packageUri))
    }
}
