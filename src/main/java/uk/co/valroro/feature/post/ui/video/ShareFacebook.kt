package uk.co.valroro.feature.post.ui.video

import android.app.Activity
import android.content.Intent
import android.net.Uri
import javax.inject.Inject

/**
 * Shares a link on Facebook through Facebook's web share page, which the Facebook app or a browser
 * opens.
 */
class ShareFacebook @Inject constructor(private val activity: Activity) {

    fun share(url: String) {
        val uri = Uri.parse("https://www.facebook.com/sharer/sharer.php").buildUpon()
            .appendQueryParameter("u", url)
            .build()
        activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
    }
}
