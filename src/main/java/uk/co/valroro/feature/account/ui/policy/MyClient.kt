/*
 * Catches mailto: links tapped inside a WebView and passes them to an email app. Any other URL
 * goes to the default WebViewClient handling.
 */
package uk.co.valroro.feature.account.ui.policy

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.MailTo
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

internal class MyClient(private val context: Activity) : WebViewClient() {

    /**
     * ACTION_SENDTO with a bare mailto: URI limits the choice to email apps. The recipients go in
     * EXTRA_EMAIL instead, with an empty subject.
     */
    private fun sendEmail(tos: Array<String>) {
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:")
            putExtra(Intent.EXTRA_EMAIL, tos)
            putExtra(Intent.EXTRA_SUBJECT, "")
        }
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // No email app is installed.
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val url = request?.url?.toString()
        // Any mailto: URL goes to an email app. Returning true stops the WebView from
        // loading it.
        return if (url != null && MailTo.isMailTo(url)) {
            // Only the recipient part of the parsed link is passed on, so any subject or body in
            // the link is dropped.
            val to = MailTo.parse(url)
                .to

            sendEmail(tos = arrayOf(to))

            true
        } else {
            super.shouldOverrideUrlLoading(view, request)
        }
    }
}
