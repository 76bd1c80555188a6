/*
 * Binds an event onto plain Android views for one row: styled links, action buttons, an attendee
 * avatar strip and an RSVP label with icon. The button, avatar and RSVP binders reset or hide
 * their views when there is nothing to show, so a recycled row keeps nothing stale.
 */
package uk.co.valroro.feature.event.ui

import android.graphics.Typeface
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.text.util.Linkify
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import uk.co.valroro.feature.event.domain.Event
import uk.co.valroro.feature.event.domain.EventRsvp
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.feature.theme.ThemeColor
import uk.co.valroro.lib.design.avatar.MultiAvatarDrawable
import uk.co.valroro.lib.resources.R

/**
 * Linkify must run before boldLinks, which only restyles URLSpans already in the text.
 */
internal fun TextView.applyLinkStyle() {
    val linkColor = ThemeColor.POST_TINT
    setLinkTextColor(linkColor.colorInt(context))
    movementMethod = LinkMovementMethod.getInstance()
    Linkify.addLinks(this, Linkify.ALL)
    boldLinks()
}

internal fun bindEventButtons(
    event: Event,
    eventButtons: List<TextView>
) {
    // Views match buttons by index: with three views and two buttons, views 0 and 1 show titles
    // and view 2 is cleared and hidden; buttons beyond the view count are not shown.
    val buttonList = event.buttons
    eventButtons.indices.forEach { index ->
        if (index < buttonList.size) {
            eventButtons[index].text = buttonList[index].title
            eventButtons[index].visibility = View.VISIBLE
        } else {
            eventButtons[index].text = ""
            eventButtons[index].visibility = View.GONE
        }
    }
}

internal fun ImageView.bindAttendeeAvatars(
    event: Event,
    colorFamily: ColorFamily,
) {
    // 20dp in whole pixels, e.g. 40 at density 2.0, used both to pick an avatar version and to
    // size the drawable.
    val avatarSize = with(Density(context)) { 20.dp.roundToPx() }
    // Attendees with no avatar, or no version at this size, are dropped.
    val avatars = event.attendees.mapNotNull { account ->
        account.avatar?.findVersionAtLeast(avatarSize.toFloat(), avatarSize.toFloat())?.url
    }
    if (avatars.isEmpty()) {
        visibility = View.GONE
        return
    }
    visibility = View.VISIBLE
    val drawable = MultiAvatarDrawable(context, colorFamily, avatarSize)
    drawable.setAvatars(avatars)
    setImageDrawable(drawable)
}

internal fun bindRsvpResponse(
    textResponse: TextView,
    iconResponse: ImageView,
    event: Event,
) {
    // Defaults to the no-response text, icon and detail colour; each of the three known responses
    // overrides all three and uses the tint colour instead.
    val colorFamily = ColorFamily.Post.getInstance(textResponse.context)
    textResponse.text = textResponse.context.getString(R.string.rsvp_none)
    iconResponse.setImageResource(R.drawable.ic_rsvp_none)
    var colorId = colorFamily.detailColor
    when (event.rsvp) {
        EventRsvp.GOING -> {
            colorId = colorFamily.tintColor
            textResponse.text = textResponse.context.getString(R.string.rsvp_going)
            iconResponse.setImageResource(R.drawable.ic_rsvp_going)
        }

        EventRsvp.INTERESTED -> {
            colorId = colorFamily.tintColor
            textResponse.text = textResponse.context.getString(R.string.rsvp_interested)
            iconResponse.setImageResource(R.drawable.ic_rsvp_interested)
        }

        EventRsvp.NOT_GOING -> {
            colorId = colorFamily.tintColor
            textResponse.text = textResponse.context.getString(R.string.rsvp_not_going)
            iconResponse.setImageResource(R.drawable.ic_rsvp_not_going)
        }

        else -> {}
    }
    iconResponse.setColorFilter(colorId)
}


/**
 * Replaces the link spans with bold, non-underlined ones.
 */
private fun TextView.boldLinks() {
    val spannable = SpannableString(text)
    spannable.getSpans(0, spannable.length, URLSpan::class.java).forEach { span ->
        spannable.setSpan(
            object : URLSpan(span.url) {
                // super sets the link colour and underline first, so the two lines after it must
                // follow it to take effect.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                    ds.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
                }
            },
            spannable.getSpanStart(span),
            spannable.getSpanEnd(span),
            0
        )
    }
    setText(spannable)
}
