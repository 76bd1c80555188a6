package uk.co.valroro.feature.home.ui

import android.net.Uri
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.navigation.fragment.NavHostFragment
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import uk.co.valroro.stubs.backend.StartedApp
import uk.co.valroro.stubs.backend.shown

/**
 * Home and search with the community's configuration, in the started app: home shows the upcoming
 * events and the member's groups; search finds a folder and an article by a word of their names.
 */
@RunWith(RobolectricTestRunner::class)
class HomeSearchJobTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = StartedApp(compose)

    @After
    fun stop() = app.close()

    init {
        app.accounts.register("ann@example.com")
    }

    @Test
    fun `home shows the upcoming events and the member's groups`() {
        app.backend.addEvent("Harvest supper", "2099-09-20T18:00:00Z")
        app.backend.addGroup("Bakers", "ann@example.com")
        app.signIn("ann@example.com").use { main ->
            app.await(main) { root -> root.shown(TextView::class.java) { it.text == "Harvest supper" } }
            app.await(main) { root -> root.shown(TextView::class.java) { it.text == "Bakers" } }
        }
    }

    @Test
    fun `search finds a folder and an article by a word of their names`() {
        app.backend.addFolder("Bookcloth samples")
        app.backend.addArticle("Choosing bookcloth")
        app.signIn("ann@example.com").use { main ->
            main.onActivity {
                (it.supportFragmentManager.primaryNavigationFragment as NavHostFragment).navController.navigate(Uri.parse("deeplink://search?query=bookcloth"))
            }
            app.await(main) { root -> root.shown(TextView::class.java) { it.text.toString() == "Bookcloth samples" } }
            app.await(main) { root -> root.shown(TextView::class.java) { it.text.toString() == "Choosing bookcloth" } }
        }
    }
}
