/*
 * Builds the summary for the audio-mode list preference. The stored string is mapped to an
 * AudioMode constant, and each constant is paired with a title and a description resource, shown
 * as a bold title over plain text. As an object, one shared instance serves every preference it is
 * attached to.
 */
package uk.co.valroro.feature.settings.ui.livestream

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan

import androidx.preference.ListPreference
import androidx.preference.Preference

import uk.co.valroro.feature.livestream.ui.streamer.AudioMode
import uk.co.valroro.lib.resources.R

internal object AudioModeSummaryProvider : Preference.SummaryProvider<ListPreference> {

    override fun provideSummary(preference: ListPreference): CharSequence {
        val context = preference.context
        // A null value falls back to DEFAULT. valueOf throws IllegalArgumentException unless the
        // string exactly matches an AudioMode constant name.
        val selectedValue = preference.value ?: "DEFAULT"
        val audioMode = AudioMode.valueOf(selectedValue)

        // This when has no else branch and is used as a value, so any new AudioMode constant needs
        // its own case here or the code will not compile.
        return when (audioMode) {
            AudioMode.DEFAULT -> buildSummary(
                context,
                R.string.preference_audio_mode_default_voice,
                R.string.preference_audio_mode_default_summary
            )
            AudioMode.CHATROOM -> buildSummary(
                context,
                R.string.preference_audio_mode_chatroom,
                R.string.preference_audio_mode_chatroom_summary
            )
            AudioMode.ROLE_PLAY -> buildSummary(
                context,
                R.string.preference_audio_mode_role_play,
                R.string.preference_audio_mode_role_play_summary
            )
            AudioMode.KTV -> buildSummary(
                context,
                R.string.preference_audio_mode_ktv,
                R.string.preference_audio_mode_ktv_summary
            )
            AudioMode.VOICE_RADIO -> buildSummary(
                context,
                R.string.preference_audio_mode_voice_radio,
                R.string.preference_audio_mode_voice_radio_summary
            )
            AudioMode.MUSIC_TEACHING -> buildSummary(
                context,
                R.string.preference_audio_mode_music_teaching,
                R.string.preference_audio_mode_music_teaching_summary
            )
            AudioMode.DUAL_TEACHER -> buildSummary(
                context,
                R.string.preference_audio_mode_dual_teacher,
                R.string.preference_audio_mode_dual_teacher_summary
            )
        }
    }

    private fun buildSummary(
        context: Context,
        titleRes: Int,
        descriptionRes: Int
    ): SpannableStringBuilder {
        val spannable = SpannableStringBuilder()
        val boldSpan = StyleSpan(Typeface.BOLD)
        
        // The builder is fresh, so start is 0. The bold span runs from start to the length after
        // the title is appended; for example, a 7-character title gives a span of 0 to 7.
        val start = spannable.length
        // append returns the same builder, so setSpan marks the text that was just added.
        spannable.append(context.getString(titleRes)).setSpan(
            boldSpan,
            start,
            spannable.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        
        // The span is SPAN_INCLUSIVE_EXCLUSIVE, so text inserted at its end is not included in it.
        // The newline and description therefore stay plain rather than bold.
        spannable.append("\n").append(context.getString(descriptionRes))
        
        return spannable
    }
}
