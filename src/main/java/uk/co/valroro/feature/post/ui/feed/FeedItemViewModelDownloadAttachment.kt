/*
 * Awaits the Single, then passes its String and the attachment to downloadAttachmentFile,
 * returning that call's result; errors stop it first.
 */
package uk.co.valroro.feature.post.ui.feed

import io.reactivex.Single
import kotlinx.coroutines.rx2.await
import uk.co.valroro.feature.post.domain.PostAttachment

internal suspend fun FeedItemViewModel.downloadAttachment(
    singleDownload: Single<String>,
    attachment: PostAttachment
) = singleDownload.await().let {
    downloadAttachmentFile(attachment, it)
}
