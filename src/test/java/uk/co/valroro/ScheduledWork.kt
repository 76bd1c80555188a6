package uk.co.valroro

import android.app.Application
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import androidx.work.testing.WorkManagerTestInitHelper

/**
 * WorkManager in the started app. Robolectric runs no job scheduler and reports no network to
 * WorkManager's constraint tracker, so enqueued work would wait forever; the start installs
 * WorkManager's test instance with the app's own configuration (its Hilt worker factory) and, with
 * work-testing's driver, lets the scheduled work run once its delay is due on a connected device.
 */
object ScheduledWork {

    /** Call before the app first asks for WorkManager. */
    fun install(application: Application) =
        WorkManagerTestInitHelper.initializeTestWorkManager(application, (application as Configuration.Provider).workManagerConfiguration)

    /** The work enqueued now: its initial delay passes and the device is online (Robolectric reports a connected network); returns that work. */
    fun runDue(application: Application): List<WorkInfo> {
        val driver = WorkManagerTestInitHelper.getTestDriver(application)!!
        return WorkManager.getInstance(application).getWorkInfos(WorkQuery.fromStates(WorkInfo.State.ENQUEUED)).get().onEach {
            driver.setInitialDelayMet(it.id)
            driver.setAllConstraintsMet(it.id)
        }
    }
}
