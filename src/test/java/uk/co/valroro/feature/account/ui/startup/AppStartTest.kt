package uk.co.valroro.feature.account.ui.startup

import android.app.Application
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import java.io.File
import java.net.URI
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import uk.co.valroro.R
import uk.co.valroro.stubs.backend.Backend

/**
 * The start: the launcher activity of the manifest, against the REST stand-in on the port of the
 * app's server-URL setting. An anonymous member lands on the welcome page. The README's start
 * command runs this class and reads the screen it prints.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var backend: Backend

    @Before
    fun startBackend() {
        val application = ApplicationProvider.getApplicationContext<Application>()
        val port = URI(application.getString(R.string.disciple_server)).port
        backend = Backend.start(File("stubs/backend/community.json").readText(), port)
    }

    @After
    fun stopBackend() = backend.close()

    @Test
    fun `the launcher shows the welcome page to an anonymous member`() {
        ActivityScenario.launch(StartupActivity::class.java).use {
            compose.waitUntil(10_000) {
                compose.onAllNodes(hasTestTag("uk.co.valroro:id/getstarted")).fetchSemanticsNodes().isNotEmpty()
            }
            println(compose.onRoot(useUnmergedTree = true).printToString())
        }
    }
}
