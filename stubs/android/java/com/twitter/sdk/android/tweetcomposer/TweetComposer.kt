// Stand-in for Twitter Kit's tweet composer (com.twitter.sdk.android.tweetcomposer), which no
// registry here serves: it opens the web intent for a new post with the given text.
package com.twitter.sdk.android.tweetcomposer

import android.content.Context
import android.content.Intent
import android.net.Uri

object TweetComposer {

    class Builder(private val context: Context) {
        private var text: String = ""

        fun text(text: String): Builder = apply { this.text = text }

        fun show() {
            val uri = Uri.parse("https://twitter.com/intent/tweet").buildUpon()
                .appendQueryParameter("text", text)
                .build()
            context.startActivity(Intent(Intent.ACTION_VIEW, uri))
        }
    }
}
