/*
 * Infers keyboard visibility on each global layout pass from the gap between the root view's
 * height and the content view's height. listenForKeyboard installs a DebouncingListener and the
 * layout listener; checkKeyboardState then measures the gap, records the closed baseline and decor
 * height, and reports a KeyboardInfo. Because KeyboardInfo equality ignores height and the
 * debouncer only records its first value, callers hear only open/close flips after the first
 * layout. restoreDecorHeight relies on the height recorded while closed.
 */
package uk.co.valroro.feature.post.ui.common

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import timber.log.Timber

/**
 * Detects the keyboard opening and closing from the height difference
 * between the root view and the content view.
 */
open class KeyboardOpenCloseDetector(private val contentView: View) {
    /**
     * Kept in a field so the same instance is passed to add and remove.
     */
    val layoutListener = ViewTreeObserver.OnGlobalLayoutListener { checkKeyboardState() }
    private var listener: DebouncingListener<KeyboardInfo>? = null
    private var decorHeight = 0
    private var closedOffset = 0 // pixel offset for closed keyboard
    /**
     * Fallback until an open keyboard is measured; closed reports carry the last measured value.
     */
    var keyboardHeight: Int = contentView.context.dpToPx(320)

    val isKeyboardOpen: Boolean
        get() = listener?.lastValue?.open == true

    open fun listenForKeyboard(
        onKeyboardChanged: (keyboardInfo: KeyboardInfo) -> Unit = { },
    ) {
        this.listener = DebouncingListener(onKeyboardChanged)
        contentView.viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)
    }

    fun restoreDecorHeight() {
        // Runs only after a closed pass has recorded the decor height; it pins that height, then
        // 25 ms later sets it back to MATCH_PARENT.
        if (decorHeight > 0) {
            findDecorParent().layoutParams.height = decorHeight
            contentView.postDelayed(
                { expandDecorHeight() },
                25,
            )
        }
    }

    fun stopListeningForKeyboard() {
        contentView.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
    }

    @SuppressLint("DiscouragedApi")
    @Suppress("SwallowedException")
    private fun findDecorView(view: View): View? = try {
        view.resources
            .getIdentifier("decor_content_parent", "id", view.context.packageName)
            .takeIf { it != 0 }
            ?.let { view.findViewById(it) }
    } catch (ex: Resources.NotFoundException) {
        Timber.w(ex)
        null
    }

    private fun findDecorParent(): View {
        val rootView = contentView.rootView
        val decorParent = findDecorView(rootView)
        if (decorParent != null) return decorParent.parent as View
        return rootView
    }

    private fun checkKeyboardState() {
        val rootView = contentView.rootView ?: return
        val keyboardBottom = rootView.height - contentView.height
        // Example: at density 2, a 2000 px root and a 1200 px content view give 800 px, which is
        // 400 dp, over 150 dp, so the keyboard counts as open; with closedOffset 100 the reported
        // height is 700 px.
        val isKeyboardOpen = contentView.context.pixelsToDp(keyboardBottom) > 150f

        if (isKeyboardOpen) {
            keyboardHeight = keyboardBottom - closedOffset
            listener?.update(KeyboardInfo(open = true, height = keyboardHeight))
        } else {
            decorHeight = findDecorParent().height
            // The gap seen while closed becomes the baseline subtracted from later open heights.
            closedOffset = keyboardBottom
            listener?.update(KeyboardInfo(open = false, height = keyboardHeight))
        }
    }

    private fun Context.pixelsToDp(pixels: Int): Float = pixels / resources.displayMetrics.density

    private fun expandDecorHeight() {
        findDecorParent().layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
    }
}
