/*
 * Tests how a community's colour overrides in ColorScheme are found from layout attribute
 * references and from colour values. ColorScheme is shared state set through override, so
 * resetScheme clears it to an empty map after each test.
 */
package uk.co.valroro.feature.theme

import android.app.Application
import android.graphics.Color
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ColorSchemeTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun resetScheme() = ColorScheme.override(emptyMap())

    @Test
    fun theCommunitysColoursReplaceThemeAttributesInLayouts() {
        ColorScheme.override(mapOf("postTint" to "#112233"))
        // The map is created after override, from the scheme's values at that point.
        val map = ColorSchemeMap.create(ColorScheme)

        // both reference forms a layout can hold
        assertEquals(Color.parseColor("#112233"), map.resolveColor(context, "?attr/postTint"))
        // The numeric form puts the attribute's resource id after the question mark in place of
        // its name.
        assertEquals(Color.parseColor("#112233"), map.resolveColor(context, "?${R.attr.postTint}"))
        // a themed colour the scheme does not name, and a reference that is no themed colour
        assertNull(map.resolveColor(context, "?attr/wallTint"))
        // Both lookups give null: wallTint is a themed colour with no override here, and
        // colorPrimary is no themed colour at all.
        assertNull(map.resolveColor(context, "?attr/colorPrimary"))
    }

    @Test
    fun aColourFindsTheFamilyThatUsesIt() {
        ColorScheme.override(mapOf("wallTint" to "#0A0B0C", "topBarText" to "#0D0E0F"))

        // assertSame compares by identity, so findFamily must return the very instance that
        // getInstance gives for the family.
        assertSame(ColorFamily.Wall.getInstance(context), ColorFamily.findFamily(context, Color.parseColor("#0A0B0C")))
        assertSame(ColorFamily.TopBar.getInstance(context), ColorFamily.findFamily(context, Color.parseColor("#0D0E0F")))
        // no family uses it: the post family
        assertSame(ColorFamily.Post.getInstance(context), ColorFamily.findFamily(context, Color.parseColor("#123456")))
    }
}
