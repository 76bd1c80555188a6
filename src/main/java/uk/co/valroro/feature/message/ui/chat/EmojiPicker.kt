/*
 * Hosts the AndroidX emoji picker view inside Compose. EmojiPicker sizes the view from an
 * EmojiPickerState and forwards each picked emoji string. rememberEmojiPickerState ties that state
 * to the keyboard and the back button. The picker's scrolling list gets a touch listener whose
 * intercept flag follows the state's isLastVisible value through a LaunchedEffect.
 */
package uk.co.valroro.feature.message.ui.chat

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewTreeObserver
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.viewinterop.AndroidView
import androidx.emoji2.emojipicker.EmojiPickerView
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.feature.message.databinding.ComponentEmojiPickerBinding

@Suppress("ViewConstructor")
internal fun EmojiPickerView(
  onEmojiPicked: (String) -> Unit,
  emojiPickerTouchListener: EmojiPickerTouchListener,
  context: Context
) = ComponentEmojiPickerBinding
  .inflate(LayoutInflater.from(context), null, false)
  .root
  .apply {
    setOnEmojiPickedListener { onEmojiPicked(it.emoji) }
    viewTreeObserver.addOnGlobalLayoutListener(
      object : ViewTreeObserver.OnGlobalLayoutListener {

        override fun onGlobalLayout() {
          // The body RecyclerView may not exist before layout, so the lookup runs on global
          // layout. Once it is found, the touch listener and nested scrolling are set and the
          // layout listener removes itself; until then it retries on later layouts.
          findViewById<RecyclerView>(androidx.emoji2.emojipicker.R.id.emoji_picker_body)
            ?.let { recyclerView ->
              recyclerView.addOnItemTouchListener(emojiPickerTouchListener)
              recyclerView.isNestedScrollingEnabled = true

              viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        }
      }
    )
  }

@Composable
fun EmojiPicker(
  modifier: Modifier = Modifier,
  state: EmojiPickerState = rememberEmojiPickerState(),
  onEmojiPicked: (String) -> Unit,
) {
  // The height is 300dp when visible and 0dp when hidden, so the AndroidView stays in composition
  // even while the picker is hidden.
  val emojiPickerHeight = state.rememberHeight()
  val emojiPickerTouchListener = remember { EmojiPickerTouchListener() }

  LaunchedEffect(state.isLastVisible) {
    // The listener reads this flag only on ACTION_DOWN, so a change applies to gestures that start
    // afterwards.
    emojiPickerTouchListener.disallowIntercept = state.isLastVisible
  }

  AndroidView(
    factory = { EmojiPickerView(onEmojiPicked, emojiPickerTouchListener, it) },
    modifier = modifier.height(emojiPickerHeight.value)
  )
}

// The IME counts as visible while it has a bottom inset
@Composable
private fun rememberImeVisibility(): State<Boolean> {
  val isImeVisible = WindowInsets.ime.getBottom(LocalDensity.current) > 0
  return rememberUpdatedState(isImeVisible)
}

@Composable
fun rememberEmojiPickerState(isVisible: Boolean = false): EmojiPickerState {
  val isImeVisible by rememberImeVisibility()
  // The remember has no key, so the argument is read only on first composition. It becomes
  // retainVisibility, and the picker always starts hidden either way.
  val state = remember { EmojiPickerState(isVisible) }

  // Hide the emoji picker when the IME is shown
  LaunchedEffect(isImeVisible) {
    if (isImeVisible) {
      state.hide()
    }
  }

  // Hide the emoji picker and intercept the back event while it is visible
  BackHandler(enabled = state.isVisible) { state.hide() }

  return state
}
