/*
 * Checks that Robolectric, with no application override, starts the manifest's DiscipleApplication
 * with its Hilt graph reachable and WorkManager configured with Hilt's worker factory.
 */
package uk.co.valroro.application

import androidx.hilt.work.HiltWorkerFactory
import androidx.test.core.app.ApplicationProvider
import dagger.hilt.android.EntryPointAccessors
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The manifest's application starts with its Hilt component, and WorkManager gets Hilt's factory. */
@RunWith(RobolectricTestRunner::class)
class DiscipleApplicationTest {

    @Test
    fun startsWithItsComponent() {
        val application = ApplicationProvider.getApplicationContext<DiscipleApplication>()
        assertTrue(application is DiscipleApplication.EntryPoint)
        // A non-null sentryConfig shows that the graph can be read through the entry point.
        val dependencies = EntryPointAccessors.fromApplication(application, DiscipleApplication.Dependencies::class.java)
        assertNotNull(dependencies.sentryConfig())
        // Hilt's factory lets workers receive injected dependencies.
        assertTrue(application.workManagerConfiguration.workerFactory is HiltWorkerFactory)
    }
}
