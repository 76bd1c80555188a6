package uk.co.valroro.feature.article.ui

import android.graphics.Rect
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.navigation.fragment.NavHostFragment
import androidx.test.platform.app.InstrumentationRegistry
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import uk.co.valroro.R
import uk.co.valroro.stubs.backend.StartedApp
import uk.co.valroro.stubs.backend.shown

/**
 * Article comments job in the started app: the article page's comments button opens its comments,
 * and a comment written there is sent to the article and shown, the list scrolled to it (an empty
 * one is not sent).
 */
@RunWith(RobolectricTestRunner::class)
class ArticleCommentsJobTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = StartedApp(compose)

    @After
    fun stop() = app.close()

    @Test
    fun `the article page opens the article's comments, which take a written comment`() {
        // The member taps, as on a phone: in touch mode the send button, hidden while sending, hands no
        // focus to a row, whose focus would scroll the list back to that row.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true)
        app.accounts.register("ann@example.com")
        val article = app.backend.addArticle("Cone temperatures")
        app.accounts.call("ann@example.com", "/api/v1/files/$article/comments", """{"content":"Cone 6 is plenty"}""")
        app.accounts.call("ann@example.com", "/api/v1/files/$article/comments", """{"content":"Glaze it thin"}""")
        app.signIn("ann@example.com").use { main ->
            main.onActivity {
                (it.supportFragmentManager.primaryNavigationFragment as NavHostFragment).navController.navigate(Uri.parse("deeplink://articles/$article//true"))
            }
            app.await(main) { root -> root.shown(TextView::class.java) { it.id == R.id.article_title && it.text == "Cone temperatures" } }
            val comments = app.await(main) { root -> root.shown(TextView::class.java) { it.id == R.id.article_comments } }
            main.onActivity { comments.performClick() }
            app.awaitScreen(main, "ArticleCommentsFragment")
            app.await(main) { root -> root.shown(TextView::class.java) { it.text.contains("Cone 6 is plenty") } }

            fun send(text: String) = main.onActivity { it.findViewById<EditText>(R.id.commentInputText).setText(text); it.findViewById<View>(R.id.commentInputSend).performClick() }
            send("")
            send("Cone 10 for stoneware")
            app.await(main) { root -> root.shown(TextView::class.java) { it.id == R.id.commentText && it.text.contains("Cone 10 for stoneware") && it.getGlobalVisibleRect(Rect()) } }
            val onServer = app.accounts.call("ann@example.com", "/api/v1/files/$article/comments")
            assertEquals(3, JsonParser.parseString(onServer).asJsonObject.getAsJsonArray("comments").size())
            assertTrue(onServer.contains("Cone 10 for stoneware"))
        }
    }
}
