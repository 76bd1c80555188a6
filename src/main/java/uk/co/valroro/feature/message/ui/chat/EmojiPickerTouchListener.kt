package uk.co.valroro.feature.message.ui.chat

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * A touch listener that can prevent the parent view from intercepting touch events,
 * allowing for nested scrolling.
 */
internal class EmojiPickerTouchListener : RecyclerView.OnItemTouchListener {

  var disallowIntercept: Boolean = false

  override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
    when (e.actionMasked) {
      // Each gesture sets the parent's interception once at DOWN; UP or CANCEL always clears it so
      // the next gesture starts unblocked.
      MotionEvent.ACTION_DOWN -> rv.parent?.requestDisallowInterceptTouchEvent(disallowIntercept)
      MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> rv.parent?.requestDisallowInterceptTouchEvent(false)
    }

    // Never claims events, so the RecyclerView still handles them itself.
    return false
  }

  override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) = Unit

  override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) = Unit
}
