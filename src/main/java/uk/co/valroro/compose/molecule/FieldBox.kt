package uk.co.valroro.compose.molecule

import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

@Composable
public fun FieldBoxLayout(
  modifier: Modifier = Modifier,
  attrs: FieldScopeAttrs = FieldScopeAttrs(),
  content: @Composable FieldBox.() -> Unit,
  start: (@Composable FieldBox.() -> Unit)? = null,
  end: (@Composable FieldBox.() -> Unit)? = null,
  bottom: (@Composable FieldBox.() -> Unit)? = null,
) {
  val scope = rememberFieldBox(
    enabled = attrs.enabled,
    focused = attrs.focused,
    error = attrs.error,
    style = attrs.textStyle,
    colors = attrs.colors,
  )

  // Each optional slot is rewrapped to receive the scope, and an absent slot stays null.
  scope.Layout(
    modifier = modifier,
    center = { content(scope) },
    start = start?.let { { it(scope) } },
    end = end?.let { { it(scope) } },
    bottom = bottom?.let { { it(scope) } },
  )
}

@Composable
public fun rememberFieldBox(
  enabled: Boolean = true,
  focused: Boolean = false,
  error: Boolean = false,
  style: TextStyle = LocalTextStyle.current,
  colors: FieldColors = FieldDefaults
    .fieldColors(),
): FieldBox {
  // Created once per call site. Style and colors are read only on first composition, while the
  // three flags below are reapplied on every recomposition.
  val box = remember { FieldBox(style, colors) }
  box.setEnabled(enabled)
  box.setFocused(focused)
  box.setError(error)
  return box
}
