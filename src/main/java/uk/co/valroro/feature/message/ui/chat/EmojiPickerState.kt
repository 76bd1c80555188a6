/*
 * Holds the picker's visibility as Compose state. show and hide set isVisible, and copy it into
 * isLastVisible only when retainVisibility is true; otherwise isLastVisible stays false. Equality
 * and hashing use isVisible alone.
 */
package uk.co.valroro.feature.message.ui.chat

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Stable
class EmojiPickerState(private val retainVisibility: Boolean) {

  var isVisible by mutableStateOf(false)
    private set
  var isLastVisible by mutableStateOf(false)
    private set

  @Composable
  fun rememberHeight(): State<Dp> {
    // Keyed on isVisible, so a new State holding 300dp or 0dp is made each time visibility
    // changes; for example, show() yields 300.dp.
    return remember(isVisible) {
      mutableStateOf(
        value = (if (isVisible) 300F else 0F).dp
      )
    }
  }

  fun hide() {
    isVisible = false
    if (retainVisibility) {
      isLastVisible = isVisible
    }
  }

  fun show() {
    isVisible = true
    if (retainVisibility) {
      isLastVisible = isVisible
    }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as EmojiPickerState

    return isVisible == other.isVisible
  }

  override fun hashCode(): Int = isVisible.hashCode()

  override fun toString(): String = "EmojiPickerState(isVisible=$isVisible)"
}
