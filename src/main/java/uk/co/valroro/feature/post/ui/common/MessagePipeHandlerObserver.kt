/*
 * Shows messages posted to one or more MessagePipes as snack-bars, or as toasts when no anchor
 * view is set. observePipe records each pipe and attaches one shared Observer, which sends every
 * value to handleMessage. handleMessage picks the snack-bar path while anchorView is non-null and
 * the toast path otherwise, and both map each Message subtype to a widget, with NoMessage showing
 * nothing. On ON_DESTROY, onStateChanged clears both views, resets every recorded pipe and
 * detaches the observer, so the views are not held after destruction.
 */
package uk.co.valroro.feature.post.ui.common

import android.annotation.SuppressLint
import android.app.Application
import android.graphics.Color
import android.text.Html
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.google.android.material.snackbar.Snackbar
import timber.log.Timber
import uk.co.valroro.disciple.core.kernel.model.value.BasicError
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.lib.color.colorWithAlpha
import uk.co.valroro.lib.resources.R

class MessagePipeHandlerObserver(
    private val context: Application,

    /**
     * An Anchor view used for showing snack-bars
     */
    private var anchorView: View?,

    /**
     * A view used in place of the anchor view for the no-internet snack-bar, when set
     */
    private var fallbackView: View?
) : LifecycleEventObserver {

    /**
     * These are the pipes observed so far; because it is a set, observing the same pipe twice
     * keeps one entry, and unobservePipes walks it to reset and detach each one.
     */
    private val pipes: MutableSet<MessagePipe> = mutableSetOf()

    @SuppressLint("ShowToast")
    private fun makeGreenSnackbar(view: View, text: String): Snackbar =
        Snackbar.make(view, text, Snackbar.LENGTH_SHORT).apply {
            val snackbarView = this.view
            // The findViewById below uses !!, so it throws if the Material snack-bar layout lacks
            // snackbar_text.
            snackbarView.setBackgroundColor(colorWithAlpha(0x01963E, 1f))
            (snackbarView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)!!).setTextColor(
                colorWithAlpha(0xF4FAF5, 1f)
            )
            setActionTextColor(colorWithAlpha(0xF4FAF5, 1f))
        }

    private fun makeErrorSnackbar(view: View, error: BasicError): Snackbar =
        Snackbar.make(view, error.errorMessage, Snackbar.LENGTH_SHORT).apply {
            val snackbarView = this.view
            snackbarView.setBackgroundColor(Color.RED)
            (snackbarView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)!!).setTextColor(
                colorWithAlpha(0xF4FAF5, 1f)
            )
            setActionTextColor(colorWithAlpha(0xF4FAF5, 1f))
        }

    private fun makeRegularSnackbar(view: View, text: String): Snackbar =
        Snackbar.make(view, text, Snackbar.LENGTH_SHORT)

    /**
     * The colours come from ColorFamily.Post for this view's context, using the tint as the
     * background and the background colour for the text and action, and the text is parsed as
     * compact HTML.
     */
    private fun makePostTintSnackbar(view: View, text: String): Snackbar =
        ColorFamily.Post.getInstance(view.context).let { post ->
            Snackbar.make(
                view,
                Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT),
                Snackbar.LENGTH_LONG
            ).apply {
                setBackgroundTint(post.tintColor)
                setTextColor(post.backgroundColor)
                setActionTextColor(post.backgroundColor)
            }
        }

    /**
     * A single observer instance is shared by every pipe, so removeObserver with this same
     * reference detaches it from each LiveData.
     */
    private val messageObserver: Observer<MessagePipe.Message> = Observer<MessagePipe.Message> {
        handleMessage(it)
    }

    private fun showSnackbar(view: View, message: MessagePipe.Message) {
        // The when covers every subtype of the sealed Message, so a new subtype fails to compile
        // until it gets a branch; NoMessage yields null and nothing is shown.
        val snackbar = when (message) {
            is MessagePipe.Message.ErrorResMessage -> makeErrorSnackbar(
                view,
                error = BasicError(
                    errorMessage = message.text
                )
            )
            is MessagePipe.Message.ErrorMessage -> message.error.let { e ->
                Timber.e(e.exception, e.errorMessage)
                makeErrorSnackbar(view, e)
            }
            is MessagePipe.Message.TextMessage -> message.let { m ->
                when (m.style) {
                    // Each style maps to one builder; only POST_TINT uses LENGTH_LONG and HTML
                    // text.
                    MessagePipe.SnackBarStyle.GREEN -> makeGreenSnackbar(view, m.text)
                    MessagePipe.SnackBarStyle.REGULAR -> makeRegularSnackbar(view, m.text)
                    MessagePipe.SnackBarStyle.POST_TINT -> makePostTintSnackbar(view, m.text)
                }
            }
            is MessagePipe.Message.NoInternet -> (fallbackView ?: view).let { v ->
                makeErrorSnackbar(
                    v,
                    error = BasicError(-1, view.context.getString(R.string.no_internet_connection))
                )
            }
            is MessagePipe.Message.NoMessage -> null
        }

        // Every snack-bar that is shown gets a DISMISS action that closes it early.
        snackbar?.apply {
            setAction("DISMISS") {
                dismiss()
            }
            show()
        }
    }

    private fun showToast(message: MessagePipe.Message) {
        // Toasts use the Application context, so they need no view, and TextMessage styles are
        // ignored here.
        val toast = when (message) {
            is MessagePipe.Message.ErrorResMessage -> Toast.makeText(
                context,
                message.text,
                Toast.LENGTH_SHORT
            )
            is MessagePipe.Message.ErrorMessage -> message.let { m ->
                m.error.let { e ->
                    Timber.e(e.exception, e.errorMessage)
                    Toast.makeText(context, e.errorMessage, Toast.LENGTH_SHORT)
                }
            }
            is MessagePipe.Message.TextMessage -> message.let { m ->
                Toast.makeText(context, m.text, Toast.LENGTH_SHORT)
            }
            is MessagePipe.Message.NoInternet -> Toast.makeText(
                context,
                context.getString(R.string.no_internet_connection),
                Toast.LENGTH_SHORT
            )
            is MessagePipe.Message.NoMessage -> null
        }
        toast?.show()
    }

    /**
     * Each pipe is reset to NoMessage before the observer is removed, and the set is then emptied
     * so later observePipe calls start fresh.
     */
    private fun unobservePipes() {
        pipes.forEach {
            it.reset()
            it.message.removeObserver(messageObserver)
        }
        pipes.clear()
    }

    /**
     * Only ON_DESTROY is acted on; all other events leave the views and pipes untouched.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            anchorView = null
            fallbackView = null

            unobservePipes()
        }
    }

    /**
     * showSnackbar returns Unit, so the run branch only runs when anchorView is null, either
     * because none was given or because ON_DESTROY cleared it.
     */
    fun handleMessage(message: MessagePipe.Message) {
        anchorView
            ?.also {
                showSnackbar(it, message = message)
            }
            ?: run {
                showToast(message = message)
            }
    }

    fun observe(owner: LifecycleOwner, messagePipe: MessagePipe) = observePipe(owner, messagePipe)

    /**
     * LiveData delivers only while the owner is at least STARTED and replays its current value on
     * attach, so a message not yet reset is shown again to a new observer.
     */
    fun observePipe(owner: LifecycleOwner, messagePipe: MessagePipe) {
        pipes.add(messagePipe)

        messagePipe.message.observe(owner, messageObserver)
    }
}
