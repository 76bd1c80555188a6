/*
 * Looks up optional string resources by name at runtime and builds the support text shown when no
 * plans are available. Each lookup treats an identifier of 0 as absent, and then either returns
 * null or falls back to a fixed string.
 */
package uk.co.valroro.feature.paywall.ui

import android.content.Context
import android.text.Html
import uk.co.valroro.feature.theme.ThemeColor
import uk.co.valroro.lib.resources.R

internal fun Context.getForgotPasswordEmailSupportId(): Int {
    return resources.getIdentifier("forgot_pasword_email_support", "string", packageName)
}

internal fun Context.getEmailSupportHtml(): CharSequence {
    return getForgotPasswordEmailSupportId().takeUnless { it == 0 }
        ?.let { htmlId ->
            val htmlString = resources.getString(htmlId)
            // toHexString keeps the alpha byte, so an opaque colour gives eight digits such as
            // #ff1a2b3c, while leading zeros of a low alpha are dropped.
            val hexColor = "#" + Integer.toHexString(ThemeColor.WALL_TINT.colorInt(this))
            resources.getString(R.string.no_plans_contact_support, hexColor, htmlString)
        }
        ?.let { html -> Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT) }
        ?: resources.getString(R.string.no_plans_available)
}

internal fun Context.getNoInternetText(): CharSequence? {
    val id = "no_internet_connection".let {
        resources.getIdentifier(it, "string", packageName)
    }.takeUnless { it == 0 } ?: return null

    return getString(id)
}

internal fun Context.getCancelButtonText(): CharSequence? {
    val id = "cancel_button".let {
        resources.getIdentifier(it, "string", packageName)
    }.takeUnless { it == 0 } ?: return null

    return getString(id)
}
