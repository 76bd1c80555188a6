/*
 * Runs one livestream's chat session and publishes its UI state as a single StateFlow. loadSession
 * creates the session. On success, onActivated marks it active, starts a three-second heartbeat
 * and subscribes to both the message history and live messages; on failure, a creation error is
 * set. History replaces the in-memory message list, and each live message is prepended if its id
 * is new; either path republishes a copy of the list. sendMessage moves the submit state through
 * Submitting to Submitted or Error, and close disposes the subscriptions and the heartbeat.
 */
package uk.co.valroro.feature.livestream.ui.viewmodel

import android.app.Application
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.subscribeBy
import java.io.Closeable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import timber.log.Timber
import uk.co.valroro.disciple.core.kernel.model.value.BasicError
import uk.co.valroro.feature.image.domain.Image
import uk.co.valroro.feature.livestream.data.LiveStreamChatApi
import uk.co.valroro.feature.livestream.domain.ChatMessage
import uk.co.valroro.feature.livestream.ui.compose.ChatScreenState
import uk.co.valroro.feature.livestream.ui.compose.ChatSessionState
import uk.co.valroro.feature.livestream.ui.compose.MemberAvatar
import uk.co.valroro.feature.livestream.ui.compose.Message
import uk.co.valroro.feature.livestream.ui.compose.MessageList
import uk.co.valroro.feature.livestream.ui.compose.MessageSubmitState
import uk.co.valroro.lib.error.ErrorMapper
import uk.co.valroro.lib.resources.R as AppResources

class LivestreamChatSession(
  private val livestreamId: Long,
  private val livestreamChatApi: LiveStreamChatApi,
  private val errorMapper: ErrorMapper,
  private val application: Application
) : Closeable {

  /**
   * Holds the session, send, history and live-message subscriptions so close can drop them
   * together; the heartbeat is kept apart so startHeartbeat can replace it.
   */
  private val disposables = CompositeDisposable()
  /**
   * Starts already disposed so the first startHeartbeat can call dispose on it without a null
   * check.
   */
  private var heartbeat: Disposable = Disposables.disposed()
  private val mutableState = MutableStateFlow(ChatScreenState())
  /**
   * Newest-first backing list, changed in place; the state only receives snapshot copies through
   * refreshMessages.
   */
  private val messages = mutableListOf<Message>()

  val state: StateFlow<ChatScreenState> = mutableState.asStateFlow()

  /**
   * An error reaches both doOnError, which sets the CreationError state, and the subscribeBy
   * handler, which only logs; without that handler Rx would send the error to its global handler.
   */
  fun loadSession() {
    disposables.add(
      livestreamChatApi.createSession()
        .doOnSuccess { onActivated(this, it) }
        .doOnError { onCreationError(this, it) }
        .subscribeBy(
          onError = { Timber.e(it, "failed to create chat session") }
        )
    )
  }

  fun sendMessage(content: String) {
    // Set before the request so the UI shows Submitting at once; each state write copies the
    // current value, so fields such as messageList are kept.
    mutableState.value = mutableState.value.copy(messageSubmitState = MessageSubmitState.Submitting)
    disposables.add(
      livestreamChatApi.sendMessage(livestreamId, content)
        .subscribeBy(
          onError = { onMessageSendError(this, it) },
          onComplete = { onMessageSubmitted(content) }
        )
    )
  }

  /**
   * The Submitted state carries a callback; when the UI invokes it, the submit state returns to
   * Idle, ready for the next message.
   */
  private fun onMessageSubmitted(message: String) {
    mutableState.value = mutableState.value.copy(
      messageSubmitState = MessageSubmitState.Submitted(message) {
        resetSubmitState()
      }
    )
  }

  private fun resetSubmitState() {
    mutableState.value = mutableState.value.copy(messageSubmitState = MessageSubmitState.Idle)
  }

  private fun startHeartbeat(streamId: Long) {
    // Disposing first means a second activation does not leave two heartbeats running.
    heartbeat.dispose()
    heartbeat = Observable.interval(HEARTBEAT_INTERVAL_SECONDS, TimeUnit.SECONDS)
      .doOnSubscribe { Timber.d("start heartbeat") }
      .switchMapCompletable {
        onTick(this, streamId, it)
          .doOnError { error -> Timber.w(error, "Heartbeat request failed") }
          .onErrorComplete()
      }
      .subscribeBy(
        onError = { Timber.e(it, "Heartbeat crashed") }
      )
  }

  private fun refreshMessages() {
    Timber.d("submitChat with ${messages.size} messages")
    mutableState.value = mutableState.value.copy(
      messageList = MessageList(
        list = messages.toList()
      )
    )
  }

  private fun ChatMessage.toMessage(): Message {
    return Message(
      id = id,
      member = MemberAvatar(
        image = author.avatar?.let { Image.fromUrl(it) },
        verified = author.isVerified
      ),
      memberName = author.displayName,
      content = content
    )
  }

  private fun subscribeToChat() {
    disposables.add(
      livestreamChatApi.observeMessages(livestreamId)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeBy(
          onNext = { onPubnubMessage(this, it) },
          onError = { Timber.e(it, "failed to process control channel event") }
        )
    )
  }

  private fun subscribeToSessionState() {
    disposables.add(
      livestreamChatApi.getMessages(livestreamId)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeBy(
          onSuccess = { onChatHistory(this, it) },
          onError = { onLoadingError(this, it) }
        )
    )
  }

  /**
   * Maps a failure to user text. The parsed field errors chat_session=unavailable and
   * user=must_be_premium get fixed strings, checked in that order; anything else falls back to
   * errorMapper.
   */
  private val Throwable.errorMessage: String
    get() {
      val errors = BasicError.parseErrors(this)
      return when {
        errors["chat_session"] == "unavailable" -> application.getString(
          AppResources.string.chat_session_unavailable
        )
        errors["user"] == "must_be_premium" -> application.getString(
          AppResources.string.chat_premium_required
        )
        else -> errorMapper.getErrorMessage(this)
      }
    }

  override fun close() {
    // clear disposes the held subscriptions but leaves the container usable for later additions.
    disposables.clear()
    heartbeat.dispose()
  }

  // The session's Rx callbacks; its chains and ChatSessionMapper call them.
  companion object {
    private const val HEARTBEAT_INTERVAL_SECONDS = 3L

    @JvmStatic
    fun onTick(session: LivestreamChatSession, streamId: Long, tick: Long): Completable = session.livestreamChatApi.sendHeartbeat(streamId)

    @JvmStatic
    fun onLoadingError(session: LivestreamChatSession, error: Throwable) {
      with(session) {
        mutableState.value = mutableState.value.copy(
          chatSessionState = ChatSessionState.LoadingError(error.errorMessage)
        )
      }
    }

    @JvmStatic
    fun onCreationError(session: LivestreamChatSession, error: Throwable) {
      with(session) {
        mutableState.value = mutableState.value.copy(
          chatSessionState = ChatSessionState.CreationError(error.errorMessage)
        )
      }
    }

    @JvmStatic
    fun onMessageSendError(session: LivestreamChatSession, error: Throwable) {
      with(session) {
        mutableState.value = mutableState.value.copy(
          messageSubmitState = MessageSubmitState.Error(error.errorMessage)
        )
      }
    }

    @JvmStatic
    fun onChatHistory(session: LivestreamChatSession, response: List<ChatMessage>) {
      with(session) {
        // History replaces the whole list, so a live message received earlier is dropped unless
        // the history contains it.
        messages.clear()
        messages.addAll(response.map { it.toMessage() })

        Timber.d("from api: ${messages.map { it.id }}")

        refreshMessages()
      }
    }

    @JvmStatic
    fun onPubnubMessage(session: LivestreamChatSession, response: List<ChatMessage>) {
      with(session) {
        // Only the first element of the batch is used; an empty batch changes nothing.
        val latestMessage = response
          .firstOrNull() ?: return
        // Dedup by id: with ids [7, 5] in the list, an incoming 7 returns without change, while an
        // incoming 8 gives [8, 7, 5].
        val alreadyExists = messages.any {
          it.id == latestMessage.id
      }
      if (alreadyExists) return
      messages.add(0, latestMessage.toMessage())

      Timber.d("from pubnub: ${messages.map { it.id }}")

      refreshMessages()
      }
    }

    @JvmStatic
    fun onActivated(session: LivestreamChatSession, streamId: Long) {
      with(session) {
        mutableState.value = mutableState.value.copy(
          chatSessionState = ChatSessionState.Active
        )

        startHeartbeat(streamId)
        subscribeToSessionState()
        subscribeToChat()
      }
    }
  }

  /**
   * Supplies the injected dependencies so callers only pass a livestream id; each create call
   * returns a new, unloaded session.
   */
  class Factory @Inject constructor(
    private val livestreamChat: LiveStreamChatApi,
    private val errorMapper: ErrorMapper,
    private val application: Application
  ) {
    fun create(livestreamId: Long): LivestreamChatSession {
      return LivestreamChatSession(
        livestreamId = livestreamId,
        livestreamChatApi = livestreamChat,
        errorMapper = errorMapper,
        application = application
      )
    }
  }
}
