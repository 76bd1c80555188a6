/*
 * Tests the ViewPump interceptor built from OverrideScope by running it on a view outside any real
 * inflation. The inflate helpers build an attribute set holding one attribute, wrap it in an
 * InflateRequest whose fallback creator returns the given view, and call intercept with a chain
 * whose proceed returns that same view. Whatever the interceptor changes on the view is then read
 * from it directly. ColorScheme is shared and reset to an empty map after each test.
 */
package uk.co.valroro.feature.theme

import android.app.Application
import android.graphics.Color
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import io.github.inflationx.viewpump.FallbackViewCreator
import io.github.inflationx.viewpump.InflateRequest
import io.github.inflationx.viewpump.InflateResult
import io.github.inflationx.viewpump.Interceptor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import uk.co.valroro.lib.design.badge.BadgeView

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OverrideScopeTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun resetScheme() = ColorScheme.override(emptyMap())

    /** Inflates a TextView with attrs through the interceptor, as ViewPump does. */
    private fun inflate(interceptor: Interceptor, textColor: String): TextView =
        inflate(interceptor, TextView(context), android.R.attr.textColor, textColor)

    /**
     * Generic so one path serves both a TextView and a BadgeView; the request's name stays
     * "TextView" for both.
     */
    private fun <V : View> inflate(interceptor: Interceptor, view: V, attr: Int, value: String): V {
        // Robolectric builds an AttributeSet holding one attribute id and its string value, as a
        // layout file would give it.
        val attrs = Robolectric.buildAttributeSet().addAttribute(attr, value).build()
        val request = InflateRequest.builder().name("TextView").context(context).attrs(attrs)
            .fallbackViewCreator(object : FallbackViewCreator {
                override fun onCreateView(parent: android.view.View?, name: String, context: android.content.Context, attrs: android.util.AttributeSet?) = view
            }).build()
        // The chain answers only request and proceed; proceed returns the prepared view with the
        // request's name, context and attrs.
        interceptor.intercept(object : Interceptor.Chain {
            override fun request() = request
            override fun proceed(request: InflateRequest) = InflateResult(view, request.name, request.context, request.attrs)
        })
        // The passed-in view is returned whatever the interceptor returned, so the assertions read
        // that view.
        return view
    }

    @Test
    fun aThemedTextColourInALayoutTakesTheCommunitysColour() {
        ColorScheme.override(mapOf("postText" to "#223344"))
        // registerTextViewOverrides runs before toInterceptor, so the built interceptor includes
        // the text colour override.
        val interceptor = OverrideScope().apply { registerTextViewOverrides() }.toInterceptor()

        // The "?attr/postText" reference resolves to the override, #223344.
        assertEquals(Color.parseColor("#223344"), inflate(interceptor, "?attr/postText").currentTextColor)
        // a literal colour is kept as written
        assertEquals(Color.parseColor("#FF0000"), inflate(interceptor, "#FF0000").currentTextColor)
    }

    @Test
    fun aThemedBadgeCardBackgroundTakesTheCommunitysColour() {
        ColorScheme.override(mapOf("postBackground" to "#223344"))
        val interceptor = OverrideScope().apply { overrideBadgeView() }.toInterceptor()
        // The badge is built in a Material Components light theme wrapper around the application
        // context.
        val badge = BadgeView(ContextThemeWrapper(context, com.google.android.material.R.style.Theme_MaterialComponents_Light))

        inflate(interceptor, badge, uk.co.valroro.lib.design.R.attr.cardBackgroundColor, "?attr/postBackground")
        // The card background is a colour state list; its default colour is the overridden
        // #223344.
        assertEquals(Color.parseColor("#223344"), badge.cardBackgroundColor.defaultColor)
    }
}
