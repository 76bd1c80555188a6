/*
 * Drives the started app through Compose test tags and Activity scenarios against a local Backend
 * seeded from stubs/backend/community.json and listening on the port in the app's disciple_server
 * setting. start also sets up the content providers and writes a 40 by 40 PNG into the cache,
 * turned into a FileProvider URI that pick hands back as the result of the picker an activity
 * started. signIn walks the startup screens, and screen opens a deep link in MainActivity's
 * NavHostFragment and returns the fragment shown. Each test then waits with compose.waitUntil or
 * awaitMain until the uploaded image appears.
 */
package uk.co.valroro.feature.upload

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.core.content.FileProvider
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.facebook.internal.FacebookInitProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonParser
import java.awt.image.BufferedImage
import java.io.File
import java.net.URI
import javax.imageio.ImageIO
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uk.co.valroro.R
import uk.co.valroro.awaitMain
import uk.co.valroro.feature.account.ui.onboarding.SetupAccountScreenViewModel
import uk.co.valroro.feature.account.ui.startup.StartupActivity
import uk.co.valroro.feature.home.ui.MainActivity
import uk.co.valroro.feature.post.data.ModifyPostBody
import uk.co.valroro.feature.post.data.PostApi
import uk.co.valroro.feature.upload.domain.UploadFile
import uk.co.valroro.lib.design.member.MemberAvatarView
import uk.co.valroro.stubs.backend.Backend
import uk.co.valroro.stubs.backend.SignedIn

/**
 * Uploads in the started app: the image a member picks goes through the app's S3 client to the S3
 * stand-in (on the REST stand-in's server, which the app's settings name), and the REST stand-in
 * turns the uploaded file's URL into the avatar or the comment's image. The picker answers with an
 * image in the app's own file provider.
 */
@RunWith(RobolectricTestRunner::class)
class UploadJobsTest {

    /**
     * An empty compose rule hosts no content of its own; it finds the Compose screens of whichever
     * activity ActivityScenario launches.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var backend: Backend
    private lateinit var accounts: SignedIn
    private lateinit var image: File
    /**
     * A content URI from the app's own FileProvider, so the app reads the picked image as it would
     * from a real picker.
     */
    private lateinit var picked: Uri

    @Before
    fun start() {
        val application = ApplicationProvider.getApplicationContext<Application>()
        // The port comes from the URL in disciple_server, so the app's own network settings reach
        // this backend unchanged.
        backend = Backend.start(File("stubs/backend/community.json").readText(), URI(application.getString(R.string.disciple_server)).port)
        accounts = SignedIn(backend)
        // A device starts the manifest's providers before the app; Robolectric doesn't (robolectric#8461).
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "uk.co.valroro.FacebookInitProvider")
        // FileProvider is created from the manifest's provider info with GET_META_DATA so it has
        // its path settings; getUriForFile below relies on it.
        Robolectric.buildContentProvider(FileProvider::class.java)
            .create(application.packageManager.resolveContentProvider("uk.co.valroro.provider", PackageManager.GET_META_DATA)!!)
        image = File(application.cacheDir, "captures/kiln.png").apply { parentFile!!.mkdirs() }
        // A blank 40 by 40 RGB PNG; its bytes are later compared with what the server returns.
        ImageIO.write(BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "png", image)
        picked = FileProvider.getUriForFile(application, "uk.co.valroro.provider", image)
    }

    @After
    fun stop() = backend.close()

    /**
     * Test tags use the app's resource-id form, the package, ":id/", then the tag.
     */
    private fun node(tag: String) = compose.onNode(hasTestTag("uk.co.valroro:id/$tag"))

    /**
     * Polls for up to 10 seconds until at least one node has the tag; waitUntil fails the test on
     * timeout.
     */
    private fun waitFor(tag: String) = compose.waitUntil(10_000) {
        compose.onAllNodes(hasTestTag("uk.co.valroro:id/$tag")).fetchSemanticsNodes().isNotEmpty()
    }

    /** Signs [email] in on the launcher's login screen; a fresh installation goes on to the profile set-up. */
    private fun signIn(email: String) {
        // Each wait comes before its action because the next screen appears only after the
        // previous click is handled.
        waitFor("getstarted")
        node("getstarted").performClick()
        waitFor("log_in")
        node("email").performTextInput(email)
        node("password").performTextInput("secret123")
        node("log_in").performClick()
        // Returns once the username field of profile set-up is present, which is where a new
        // member lands after logging in.
        waitFor("update_username_edit_text")
    }

    /** The member picks the image in the picker the app opened. */
    private fun pick(activity: Activity) {
        // Takes the next activity started for result, which must be the picker the app just
        // opened; receiveResult then gives it RESULT_OK with the picked URI as data.
        val picker = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(picked))
    }

    private fun screen(main: ActivityScenario<MainActivity.EntryPoint>, link: String? = null): Fragment {
        lateinit var screen: Fragment
        main.onActivity {
            val host = it.supportFragmentManager.primaryNavigationFragment as NavHostFragment
            // Navigates only when a link is given, through a deeplink URI; without one the current
            // primary fragment is returned.
            link?.let { host.navController.navigate(Uri.parse("deeplink://$it")) }
            // Runs pending transactions so the navigated fragment is already the primary
            // navigation fragment when read.
            host.childFragmentManager.executePendingTransactions()
            screen = host.childFragmentManager.primaryNavigationFragment!!
        }
        return screen
    }

    private fun download(url: String): ByteArray =
        OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { it.body!!.bytes() }

    @Test
    fun `an avatar picked on profile set-up is uploaded and becomes the avatar the profile shows`() {
        accounts.register("ann@example.com")
        // Reads the avatar url from the account JSON on each call, giving null until the account
        // has an avatar.
        val avatarUrl = {
            JsonParser.parseString(accounts.call("ann@example.com", "/api/v1/account")).asJsonObject
                .getAsJsonObject("account").getAsJsonObject("avatar")?.get("url")?.asString
        }
        ActivityScenario.launch(StartupActivity::class.java).use { start ->
            signIn("ann@example.com")
            node("avatar_image").performClick()
            compose.waitForIdle()
            start.onActivity(::pick)
            // Waits up to 10 seconds for the server to report an avatar URL, inside the use block
            // so the startup activity stays open while the upload runs.
            compose.waitUntil(10_000) { avatarUrl() != null }
        }
        // the stand-in holds the picked image's bytes where the avatar's url points
        assertArrayEquals(image.readBytes(), download(avatarUrl()!!))
        ActivityScenario.launch(MainActivity.EntryPoint::class.java).use { main ->
            val editor = screen(main, "edit_account")
            val viewModel = ViewModelProvider(editor)[SetupAccountScreenViewModel::class.java]
            // Polls the edit_account screen's view model until the tallest version of its avatar
            // image has the URL the server holds.
            compose.waitUntil(10_000) { viewModel.state.value.avatarState?.image?.findTallestVersion()?.url == avatarUrl() }
        }
    }

    @Test
    fun `an avatar picked on the account tab shows there once the processed avatar arrives`() {
        accounts.register("ann@example.com")
        ActivityScenario.launch(StartupActivity::class.java).use { signIn("ann@example.com") }
        ActivityScenario.launch(MainActivity.EntryPoint::class.java).use { main ->
            lateinit var account: Activity
            // Selecting the account item in the bottom navigation opens the account tab, done on
            // the main thread inside onActivity.
            main.onActivity { account = it; it.requireViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.account }
            // awaitMain polls the main looper until the edit-avatar button is shown.
            awaitMain { account.findViewById<View>(R.id.editAvatarButton)?.isShown == true }
            account.requireViewById<View>(R.id.editAvatarButton).performClick()
            pick(account)
            // the tab reloads the account, now with its avatar, when the processed avatar reaches
            // the member's PubNub channel; until then the upload's progress stays shown
            awaitMain {
                // Looks among the avatar view's direct ImageView children for one that is shown
                // and has a drawable.
                account.requireViewById<MemberAvatarView>(R.id.accountAvatar).children
                    .filterIsInstance<ImageView>().any { it.isShown && it.drawable != null }
            }
        }
    }

    @Test
    fun `an image attached to a comment is uploaded and shows in the comment`() {
        accounts.register("bob@example.com")
        accounts.register("ann@example.com")
        // A second member creates the post through the API, so the signed-in member comments on
        // someone else's post.
        val post = accounts.retrofit("bob@example.com").create(PostApi::class.java)
            .createPost(ModifyPostBody(wall = "community", content = "The kiln is hot")).blockingGet().post!!.id
        ActivityScenario.launch(StartupActivity::class.java).use { signIn("ann@example.com") }
        ActivityScenario.launch(MainActivity.EntryPoint::class.java).use { main ->
            val details = screen(main, "post/$post").requireView()
            // The attach click and the picker's result both run inside onActivity, so the result
            // reaches the activity that opened the picker.
            main.onActivity {
                details.requireViewById<View>(R.id.commentInputAttach).performClick()
                pick(it)
            }
            // Lets the attachment settle before the text is typed and the comment sent.
            compose.waitForIdle()
            main.onActivity {
                details.requireViewById<EditText>(R.id.commentInputText).setText("Fresh from the kiln")
                details.requireViewById<View>(R.id.commentInputSend).performClick()
            }
            // Searches the view tree depth first for the first shown ImageView with the
            // commentImage id.
            fun commentImage(view: View): ImageView? = (view as? ImageView)?.takeIf { it.id == R.id.commentImage && it.isShown }
                ?: (view as? ViewGroup)?.children?.firstNotNullOfOrNull(::commentImage)
            // Passes once that image has a drawable, which means the comment shows its uploaded
            // image.
            awaitMain { commentImage(details)?.drawable != null }
        }
    }

    @Test
    fun `two HEIC photos of the same name are each converted from their own picture`() {
        val application = ApplicationProvider.getApplicationContext<Application>()
        // the photo's bytes are handed over as a plain stream (Robolectric can't close a provider's descriptor on Java 17)
        fun heic(folder: String, size: Int): String {
            // Both photos share the name IMG_1.heic in separate folders under captures and hold
            // PNG bytes of the given size.
            val photo = File(application.cacheDir, "captures/$folder/IMG_1.heic").apply { parentFile!!.mkdirs() }
            ImageIO.write(BufferedImage(size, size, BufferedImage.TYPE_INT_RGB), "png", photo)
            val uri = FileProvider.getUriForFile(application, "uk.co.valroro.provider", photo)
            // registerInputStream makes the content resolver answer this URI with the file's
            // stream.
            shadowOf(application.contentResolver).registerInputStream(uri, photo.inputStream())
            return uri.toString()
        }
        // One factory creates both uploads, so the second must not reuse what the first produced
        // under the same name.
        val factory = UploadFile.Factory(application)
        val first = factory.createForUpload(heic("a", 40))
        val second = factory.createForUpload(heic("b", 20))

        // The converted HEIC photo is reported as a JPEG.
        assertEquals("image/jpeg", second.mimeType)
        // The converted files' widths, 40 and 20, show that each came from its own picture despite
        // the shared name.
        assertEquals(40, BitmapFactory.decodeFile(Uri.parse(first.uri).path).width)
        assertEquals(20, BitmapFactory.decodeFile(Uri.parse(second.uri).path).width)
    }
}
