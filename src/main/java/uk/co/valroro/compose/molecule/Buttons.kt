package uk.co.valroro.compose.molecule

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

val ButtonHorizontalPadding: Dp = 24.dp

val ButtonVerticalPadding: Dp = 8.dp

/**
 * A filled button; its colors come from [ButtonDefaults].
 */
@Composable
fun Button(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    enabled: Boolean = true,
    colors: ButtonColors = ButtonDefaults.defaultButtonColors(),
    shape: Shape = androidx.compose.material3.ButtonDefaults.shape,
    border: BorderStroke? = null,
    contentPadding: PaddingValues = ButtonDefaults.contentPadding,
    content: @Composable RowScope.() -> Unit,
) {
    androidx.compose.material3.Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = shape,
        colors = colors.toMaterial3ButtonColors(),
        border = border,
        contentPadding = contentPadding,
        content = { buttonSlot(content, this) },
    )
}

/**
 * A button drawn with a border; by default the primary color on no container.
 */
@Composable
fun OutlinedButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    enabled: Boolean = true,
    colors: ButtonColors = ButtonDefaults.outlinedButtonColors(),
    shape: Shape = androidx.compose.material3.ButtonDefaults.outlinedShape,
    border: BorderStroke? = ButtonDefaults.outlinedButtonBorder(enabled),
    contentPadding: PaddingValues = ButtonDefaults.contentPadding,
    content: @Composable RowScope.() -> Unit,
) {
    androidx.compose.material3.OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = shape,
        colors = colors.toMaterial3ButtonColors(),
        border = border,
        contentPadding = contentPadding,
        content = { outlinedButtonSlot(content, this) },
    )
}

/** The content of a [Button]'s row; the row lambda and its dispatcher call it. */
@Composable
fun buttonSlot(content: @Composable RowScope.() -> Unit, rowScope: RowScope) = content(rowScope)

/** The content of an [OutlinedButton]'s row; the row lambda and its dispatcher call it. */
@Composable
fun outlinedButtonSlot(content: @Composable RowScope.() -> Unit, rowScope: RowScope) = content(rowScope)

/** A [Button] in the primary button colors. */
@Composable
fun PrimaryButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    enabled: Boolean = true,
    colors: ButtonColors = ButtonDefaults.primaryButtonColors(),
    content: @Composable RowScope.() -> Unit,
) = Button(modifier, onClick, enabled, colors, content = content)

/** A [Button] with square corners. */
@Composable
fun SgSquareButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    enabled: Boolean = true,
    colors: ButtonColors = ButtonDefaults.defaultButtonColors(),
    content: @Composable RowScope.() -> Unit,
) = Button(modifier, onClick, enabled, colors, RectangleShape, content = content)
