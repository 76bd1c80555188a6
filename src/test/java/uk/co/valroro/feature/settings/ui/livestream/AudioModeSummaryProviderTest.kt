/*
 * Inflates the livestream preference screen from its XML, attaches AudioModeSummaryProvider to the
 * audio-mode drop-down and checks the summary for the default value and for "KTV". The same change
 * is then read back through AudioMode.Provider, which shows that the drop-down and the livestream
 * read one stored value.
 */
package uk.co.valroro.feature.settings.ui.livestream

import android.app.Application
import android.graphics.Typeface
import android.text.Spanned
import android.text.style.StyleSpan
import androidx.preference.DropDownPreference
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import uk.co.valroro.feature.livestream.ui.streamer.AudioMode
import uk.co.valroro.feature.settings.R

/** Live settings job: the audio-mode choice shows its title in bold over its description, and the chosen mode is what the livestream reads. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AudioModeSummaryProviderTest {

    @Test
    fun theChosenModeIsSummarisedAndKept() {
        val application = ApplicationProvider.getApplicationContext<Application>()
        val screen = PreferenceManager(application).inflateFromResource(application, R.xml.livestream_preferences, null)
        // The key comes from the shared resources module, so the lookup finds the drop-down only
        // if the XML uses that same key; the !! fails the test otherwise.
        val preference = screen.findPreference<DropDownPreference>(application.getString(uk.co.valroro.lib.resources.R.string.livestream_audio_mode_key))!!
        preference.summaryProvider = AudioModeSummaryProvider
        // With no value chosen yet, the summary joins the default mode's title and description
        // with a newline.
        assertEquals("Preference audio mode default voice\nPreference audio mode default summary", preference.summary.toString())

        preference.value = "KTV"
        // Setting the value changes the summary, which is a Spanned so its styling can be checked.
        val summary = preference.summary as Spanned
        assertEquals("Preference audio mode ktv\nPreference audio mode ktv summary", summary.toString())
        // single() also asserts that exactly one StyleSpan is present.
        val bold = summary.getSpans(0, summary.length, StyleSpan::class.java).single()
        assertEquals(Typeface.BOLD, bold.style)
        // The bold span ends where the title ends, so the description after the newline stays
        // plain.
        assertEquals("Preference audio mode ktv".length, summary.getSpanEnd(bold))
        // The provider reads through the application context, so this passes only if setting the
        // preference value stored it where the provider reads.
        assertEquals(AudioMode.KTV, AudioMode.Provider(application).get())
    }
}
