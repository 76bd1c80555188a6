/*
 * Runs the started app against a local backend under Robolectric and Compose. It signs ann in,
 * drives chats through their tagged nodes and checks the results through the backend's REST API.
 * Helpers create chats as bob, read ann's plain messages, match tags with or without a resource
 * prefix, and open a chat from the Friends tab. Each step that depends on the network waits up to
 * ten seconds with waitUntil. The last test needs no backend: it mounts a bare row with
 * messageDraggable to check which reply callback a swipe runs after recomposition.
 */
package uk.co.valroro.feature.message.ui.chat

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeRight
import androidx.compose.ui.unit.dp
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.net.URLEncoder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import uk.co.valroro.R
import uk.co.valroro.feature.home.ui.MainActivity
import uk.co.valroro.stubs.backend.StartedApp
import uk.co.valroro.lib.resources.R as ResourcesR

/**
 * Chat jobs in the started app: ann, signed in, opens a chat that bob started from the Friends
 * tab's conversation list, writes in it, and sees bob typing.
 */
@RunWith(RobolectricTestRunner::class)
class ChatJobsTest {

    /**
     * An empty rule: StartedApp and the tests launch the activities themselves.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * ann and bob are registered as each test instance is built, so every test starts with both
     * accounts. The values kept are their ids.
     */
    private val app = StartedApp(compose)
    private val ann = app.accounts.register("ann@example.com")
    private val bob = app.accounts.register("bob@example.com")
    private val res = ApplicationProvider.getApplicationContext<Application>().resources

    @After
    fun stop() = app.close()

    /** Bob's chat with [others] (ids), as its JSON. */
    private fun chatOfBob(vararg others: String): JsonObject =
        JsonParser.parseString(app.accounts.call("bob@example.com", "/api/v1/conversations", """{"recipient_ids":[${others.joinToString()}]}"""))
            .asJsonObject.getAsJsonObject("conversation")

    /**
     * Ann's view of the chat's messages, keeping only those whose message_type is plain. The
     * assertions rely on the server returning them newest first.
     */
    private fun messages(chat: String) =
        JsonParser.parseString(app.accounts.call("ann@example.com", "/api/v1/conversations/$chat/messages"))
            .asJsonObject.getAsJsonArray("messages").map { it.asJsonObject }.filter { it.get("message_type").asString == "plain" }

    // Chat tags are given with and without the app's resource-id prefix.
    private fun tagged(tag: String) = SemanticsMatcher("tag $tag") { it.config.getOrNull(SemanticsProperties.TestTag)?.substringAfter("id/") == tag }

    /**
     * Takes the first node carrying the tag. It fails if none is shown, which is why callers wait
     * with awaitTag first.
     */
    private fun node(tag: String) = compose.onAllNodes(tagged(tag))[0]

    /**
     * Blocks for up to ten seconds until at least one node carries the tag.
     */
    private fun awaitTag(tag: String) = compose.waitUntil(10_000) { compose.onAllNodes(tagged(tag)).fetchSemanticsNodes().isNotEmpty() }

    /** Ann's main screen with [chat] opened from the Friends tab's conversation list. */
    private fun openChat(chat: String): ActivityScenario<MainActivity.EntryPoint> {
        // Selecting the Friends tab on ann's main screen makes the conversation list load.
        val main = app.signIn("ann@example.com")
        main.onActivity { it.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.friends }
        // A conversation row is tagged with conversation- followed by the chat's id.
        awaitTag("conversation-$chat")
        node("conversation-$chat").performClick()
        // The message input appearing means the chat screen is open.
        awaitTag("send_message_input")
        return main
    }

    private fun send(text: String) {
        node("send_message_input").performTextInput(text)
        node("submit_message").performClick()
    }

    @Test
    fun `messages sent one after the other arrive apart, the newest is edited and deleted in place, and the list previews it as ann's`() {
        // A one-to-one chat that bob creates with ann. Only its id is kept.
        val chat = chatOfBob(ann).get("id").asString
        openChat(chat).use { main ->
            send("Bring the sponge set")
            // Waiting for the first message to reach the server before sending the second keeps
            // them as two messages in a known order.
            compose.waitUntil(10_000) { messages(chat).isNotEmpty() }
            send("Also two ribs")
            compose.waitUntil(10_000) { messages(chat).size == 2 }
            // Newest first, so the second message sent is at index 0.
            assertEquals(listOf("Also two ribs", "Bring the sponge set"), messages(chat).map { it.get("content").asString })

            // the message just sent goes by its server id: the server takes the edit, then the deletion
            val newest = messages(chat)[0].get("id").asString
            // Waits until the row tagged with the newest message's server id is shown.
            awaitTag("chat_message_$newest")
            node("chat_message_$newest").performTouchInput { longClick() }
            // The long press opens a menu. The entry whose text is string z2 leads to the modal
            // edit input awaited next.
            compose.onNode(hasText(res.getString(ResourcesR.string.z2))).performClick()
            awaitTag("modal_edit_message_input")
            node("modal_edit_message_input").performTextReplacement("Also three ribs")
            node("modal_submit_message").performClick()
            // Waits first for the server's copy to change, then for the shown text.
            compose.waitUntil(10_000) { messages(chat)[0].get("content").asString == "Also three ribs" }
            compose.waitUntil(10_000) { compose.onAllNodes(hasText("Also three ribs")).fetchSemanticsNodes().isNotEmpty() }
            node("chat_message_$newest").performTouchInput { longClick() }
            // After the entry with string f2 is chosen, the test waits until the server holds one
            // message.
            compose.onNode(hasText(res.getString(ResourcesR.string.f2))).performClick()
            compose.waitUntil(10_000) { messages(chat).size == 1 }

            // Back returns to the conversation list.
            main.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            // One node must show the remaining message both in the you_lowercase format and as a
            // substring, which attributes the preview to ann.
            val preview = hasText(res.getString(ResourcesR.string.you_lowercase, "Bring the sponge set")) and hasText("Bring the sponge set", substring = true)
            compose.waitUntil(10_000) { compose.onAllNodes(preview).fetchSemanticsNodes().isNotEmpty() }
        }
    }

    @Test
    fun `a member tapped after stepping back from a new group starts a chat with that member alone`() {
        // cy is registered inside this test, so its id is known for the user list tag.
        val cy = app.accounts.register("cy@example.com")
        app.signIn("ann@example.com").use { main ->
            main.onActivity { it.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.friends }
            // Clicks new chat, new group, cy, the nav action and then bob, in that order. Each tag
            // is awaited before it is clicked.
            for (tag in listOf("create_new_chat", "new_group_chat_button", "user_list_item_$cy", "nav_action", "user_list_item_$bob")) {
                awaitTag(tag)
                node(tag).performClick()
            }
            // Reads ann's conversations from the server afresh on each call.
            val chats = { JsonParser.parseString(app.accounts.call("ann@example.com", "/api/v1/conversations")).asJsonObject.getAsJsonArray("conversations") }
            compose.waitUntil(10_000) { chats().size() > 0 }
            // The first chat's members are ann and bob only, so picking cy before stepping back
            // did not carry over.
            assertEquals(listOf(ann, bob), chats()[0].asJsonObject.getAsJsonArray("memberships").map { it.asJsonObject.getAsJsonObject("user").get("id").asString })
        }
    }

    @Test
    fun `another member typing in a group chat shows the typing indicator`() {
        // A group of bob, ann and cy. The JSON is kept for its id and its updates_channel.
        val chat = chatOfBob(ann, app.accounts.register("cy@example.com"))
        // enough messages to fill the chat's height, so the indicator shows at the newest end of a scrolled list
        for (text in listOf("Kiln at noon", "Bring gloves", "And the tongs", "Glaze is mixed")) {
            app.accounts.call("bob@example.com", "/api/v1/conversations/${chat.get("id").asString}/messages", """{"content":"$text"}""")
        }
        openChat(chat.get("id").asString).use {
            // bob's app publishes on the chat's channel, as ann's does (SendMessageTypingEvent)
            val pubnub = JsonParser.parseString(File("stubs/backend/community.json").readText()).asJsonObject.getAsJsonObject("pubnub")
            val key = JsonParser.parseString(app.accounts.call("bob@example.com", "/api/v1/pubnub/key")).asJsonObject.get("publish_key").asString
            // The full channel name is the configured prefix followed by the chat's
            // updates_channel.
            val channel = pubnub.get("channel_prefix").asString + chat.get("updates_channel").asString
            // The typing payload names bob as member_id and this chat as conversation_id.
            val event = """{"type":"typing","object":{"member_id":$bob,"conversation_id":${chat.get("id").asString}}}"""
            // Publishes through the backend's publish path. URLEncoder writes spaces as +, so each
            // + is replaced with %20 for use in a path segment.
            app.accounts.call("bob@example.com", "/publish/$key/${pubnub.get("subscribe_key").asString}/0/$channel/0/${URLEncoder.encode(event, "UTF-8").replace("+", "%20")}")
            // The indicator's tag appearing is what the test checks.
            awaitTag("chat_indicator")
        }
    }

    @Test
    fun `a group chat that nobody locked shows no restricted notice`() {
        openChat(chatOfBob(ann, app.accounts.register("cy@example.com")).get("id").asString).use {
            // No node may show the restricted notice text.
            assertEquals(0, compose.onAllNodes(hasText(res.getString(ResourcesR.string.chat_group_restricted))).fetchSemanticsNodes().size)
        }
    }

    @Test
    fun `the date over the messages names their day`() {
        val chat = chatOfBob(ann).get("id").asString
        // A message posted now, so its date header falls on today.
        app.accounts.call("bob@example.com", "/api/v1/conversations/$chat/messages", """{"content":"Kiln at noon"}""")
        openChat(chat).use {
            // Passes once the today string is shown over the messages.
            compose.waitUntil(10_000) { compose.onAllNodes(hasText(res.getString(ResourcesR.string.today))).fetchSemanticsNodes().isNotEmpty() }
        }
    }

    @Test
    fun `a swipe on a message runs the reply callback the row was last given`() {
        val replied = mutableListOf<String>()
        // Compose state, so changing it recomposes the row with a new onDrag lambda.
        var message by mutableStateOf("first")
        ActivityScenario.launch(ComponentActivity::class.java).use { scenario ->
            scenario.onActivity { activity ->
                activity.setContent {
                    val shown = message
                    // The lambda captures shown, the message at composition time. A row that kept
                    // its first callback would record "first" twice.
                    Box(Modifier.size(300.dp, 48.dp).testTag("row").messageDraggable(onDrag = { replied += shown }))
                }
            }
            compose.onNode(tagged("row")).performTouchInput { swipeRight() }
            message = "second"
            // Lets the recomposition finish before the second swipe.
            compose.waitForIdle()
            compose.onNode(tagged("row")).performTouchInput { swipeRight() }
            compose.waitUntil(10_000) { replied.size == 2 }
            // Each swipe recorded the message that was current when it was made.
            assertEquals(listOf("first", "second"), replied)
        }
    }
}
