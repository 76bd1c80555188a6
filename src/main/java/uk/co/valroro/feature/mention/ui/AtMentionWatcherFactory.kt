package uk.co.valroro.feature.mention.ui

import android.view.View
import androidx.lifecycle.Lifecycle
import javax.inject.Inject
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.hashtag.domain.SearchHashtags
import uk.co.valroro.feature.message.domain.SearchMentionUser
import uk.co.valroro.lib.connectivity.Network
import uk.co.valroro.view.EditTextSelectable

class AtMentionWatcherFactory @Inject constructor(
    private val searchMentionUser: SearchMentionUser,
    private val searchHashtags: SearchHashtags,
    private val getConfiguration: GetConfiguration,
    private val network: Network,
) {

    /**
     * The watcher shows its suggestions in container (which holds the mentions recycler view) for
     * what is typed in editText, and follows lifecycle; mentionParams narrows each member search
     * (the post commented on).
     */
    fun create(
        lifecycle: Lifecycle,
        container: View,
        editText: EditTextSelectable,
        mentionParams: (SearchMentionUser.Params) -> SearchMentionUser.Params = { it },
    ): AtMentionWatcher =
        AtMentionWatcherImpl(container, editText, searchMentionUser, searchHashtags, getConfiguration, network, mentionParams)
            .also { lifecycle.addObserver(it) }
}
