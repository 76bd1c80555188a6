/*
 * Checks that messages sent on this device, kept newest first, keep that order once merged into
 * paging data and read through an AsyncPagingDataDiffer. Three local messages with rising minutes
 * are combined with empty paging data. The first emission is submitted to a differ whose list
 * callbacks do nothing, and its snapshot is compared with the original order.
 */
package uk.co.valroro.feature.message.ui.chat

import android.app.Application
import androidx.paging.AsyncPagingDataDiffer
import androidx.paging.PagingData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Chat: messages sent from this device stand in front of the loaded pages, the newest first. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocalMessagesOrderTest {

    private val ann = ChatMember("1", "ann", false)

    /**
     * A local, unlocked message by ann. Its time is fixed apart from the minute, which orders the
     * three.
     */
    private fun sent(text: String, minute: Int) = PlainMessage.Personal.Local(
        createdAt = Timestamp(DateTime(2026, 12, 14, 10, minute)),
        text = MutableStateFlow(text),
        chatIsLocked = MutableStateFlow(false),
        member = ann,
    )

    @Test
    fun theNewestSentMessageComesFirst() = runBlocking {
        val first = sent("one", 1)
        val second = sent("two", 2)
        val third = sent("three", 3)
        // As the view model keeps them: each new message prepended
        val local = MutableStateFlow<List<ChatMessage>>(listOf(third, second, first))

        // Takes the first PagingData built from the local list and empty remote pages.
        val data = ChatViewModelImplChatElementsLambda6InlinedMap1(local, PagingData.empty()).first()

        // Items match by identity and contents by equals. The list callbacks ignore updates
        // because only the snapshot is read.
        val differ = AsyncPagingDataDiffer(
            diffCallback = object : DiffUtil.ItemCallback<ChatMessage>() {
                override fun areItemsTheSame(oldItem: ChatMessage, newItem: ChatMessage) = oldItem === newItem
                override fun areContentsTheSame(oldItem: ChatMessage, newItem: ChatMessage) = oldItem == newItem
            },
            updateCallback = object : ListUpdateCallback {
                override fun onInserted(position: Int, count: Int) = Unit
                override fun onRemoved(position: Int, count: Int) = Unit
                override fun onMoved(fromPosition: Int, toPosition: Int) = Unit
                override fun onChanged(position: Int, count: Int, payload: Any?) = Unit
            },
            mainDispatcher = Dispatchers.Unconfined,
            workerDispatcher = Dispatchers.Unconfined,
        )
        // Unconfined dispatchers let submitData run until it suspends, so the snapshot already
        // holds the items on the next line. The job is then cancelled, since submitData keeps
        // collecting.
        val submit = launch(Dispatchers.Unconfined) { differ.submitData(data) }
        val shown = differ.snapshot().items
        submit.cancel()

        assertEquals(listOf(third, second, first), shown)
    }
}
