/*
 * Hosts the post video player fragment in the activity's content view. start packs videoId and an
 * optional postId into the launch Intent, and onCreate copies just those two extras into the
 * fragment's arguments on first creation.
 */
package uk.co.valroro.feature.post.ui.video

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint
import uk.co.valroro.feature.theme.wrapContextWith

@AndroidEntryPoint
internal class PostVideoPlayerActivity : Hilt_PostVideoPlayerActivity() {

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(wrapContextWith(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would put a second copy on screen.
        if (savedInstanceState == null) {
            // A launch with no extras yields an empty arguments bundle.
            val info = intent.extras ?: Bundle.EMPTY
            val extras = extractArguments(info)

            supportFragmentManager.beginTransaction().let {
                val fragment = PostVideoPlayerFragment.EntryPoint().apply {
                    arguments = extras
                }
                // The fragment is added to the content container.
                it.add(android.R.id.content, fragment, null)
                it.commit()
            }
        }
    }

    /**
     * Only videoId and postId are copied, and absent keys are left out rather than stored as null.
     */
    private fun extractArguments(bundle: Bundle): Bundle {
        val videoId = bundle.getString("videoId")
        val postId = bundle.getString("postId")

        val extras = Bundle()
        if (videoId != null) {
            extras.putString("videoId", videoId)
        }
        if (postId != null) {
            extras.putString("postId", postId)
        }

        return extras
    }

    companion object {
        internal fun start(activity: Activity, videoId: String, postId: String?) {
            Intent(activity, PostVideoPlayerActivity::class.java).apply {
                putExtra("videoId", videoId)
                // postId is omitted when null, so the activity then receives no postId key.
                if (postId != null) putExtra("postId", postId)
            }.also {
                activity.startActivity(it)
            }
        }
    }
}
