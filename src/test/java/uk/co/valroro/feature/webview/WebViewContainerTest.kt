/*
 * Opens a URL in a WebViewContainer on a Robolectric WebView and reads back what the shadow
 * WebView was told to load. open fills a MemoryVault with the given token or none, passes
 * ON_CREATE to the container before submitUrl, and rethrows any error the submit reports. The
 * token's headers are then expected both as extra HTTP headers and as cookies for the page's URL
 * in the shared CookieManager.
 */
package uk.co.valroro.feature.webview

import android.app.Activity
import android.app.Application
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.documentfile.provider.DocumentFile
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import uk.co.valroro.feature.mediapicker.PickFile
import uk.co.valroro.lib.auth.AuthenticationToken
import uk.co.valroro.lib.auth.MemoryVault

/** Web view job: a page opens with the member's auth headers, sent as headers and as cookies for its URL; signed out, it opens with none. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WebViewContainerTest {

    private fun open(token: AuthenticationToken?, url: String): WebView {
        val vault = MemoryVault(token)
        // The WebView is given a real activity, built and set up only for this.
        val webView = WebView(Robolectric.buildActivity(Activity::class.java).setup().get())
        // A picker that never answers, as no page here asks for files.
        val pickFile = object : PickFile {
            override fun pickSingleDocument(onResult: (DocumentFile) -> Unit) = Unit
            override fun pickMultipleDocuments(onResult: (List<DocumentFile>) -> Unit) = Unit
        }
        val container = WebViewContainer(webView, pickFile, AuthHeadersProviderImpl(vault), CookieManager.getInstance())
        // The owner's lifecycle throws when read, so the test fails if the container reads it
        // while handling ON_CREATE.
        container.onStateChanged(object : LifecycleOwner {
            override val lifecycle: Lifecycle get() = throw UnsupportedOperationException()
        }, Lifecycle.Event.ON_CREATE)
        // The error callback rethrows, so a failed submit fails the test at once.
        container.submitUrl(url) { throw it }
        return webView
    }

    @Test
    fun aSignedInMembersPageCarriesTheirSessionAndASignedOutOneNothing() {
        val token = AuthenticationToken(secretId = "id-1", secret = "s-1")
        val signedIn = shadowOf(open(token, "https://community.example/page"))
        assertEquals("https://community.example/page", signedIn.lastLoadedUrl)
        assertEquals(token.headers(), signedIn.lastAdditionalHttpHeaders)
        // The cookie string holds name=value pairs split by "; ", compared as a set so their order
        // does not matter.
        val cookies = CookieManager.getInstance().getCookie("https://community.example/page").split("; ").toSet()
        // Each header becomes one cookie named after its key with the header's value.
        assertEquals(token.headers().map { "${it.key}=${it.value}" }.toSet(), cookies)

        val signedOut = shadowOf(open(null, "https://other.example/page"))
        assertEquals("https://other.example/page", signedOut.lastLoadedUrl)
        assertEquals(emptyMap<String, String>(), signedOut.lastAdditionalHttpHeaders)
        // The signed-out page is on another host, so the cookies set for the first page do not
        // count, and CookieManager returns null.
        assertNull(CookieManager.getInstance().getCookie("https://other.example/page"))
    }
}
