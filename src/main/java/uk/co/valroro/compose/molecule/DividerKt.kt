/*
 * Draws thin divider lines, either as a Material horizontal divider or as modifiers that paint a
 * line along a composable's bottom or top edge. The modifier paths resolve the colour and wrap
 * drawWithContent. They then pass the draw scope to drawBottomLineContent or drawTopLineContent,
 * which paint the content first and the line over it. Thickness and insets are floats taken as dp
 * and converted to pixels with the scope's density at draw time.
 */
@file:JvmName("DividerKt")

package uk.co.valroro.compose.molecule

import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.dp

@Composable
fun Divider(
    modifier: Modifier = Modifier,
    thickness: Float = DividerDefaults.thickness,
    color: Color = DividerDefaults.defaultColor(),
) = HorizontalDivider(
    modifier = modifier,
    thickness = thickness.dp,
    color = color,
)

@Composable
fun Modifier.bottomDivider(
    color: Color = Color.Unspecified,
    inset: Float = 0f,
    thickness: Float = 1f,
): Modifier {
    // Color.Unspecified means no colour was given, so the accent-based default is used; the single
    // inset indents both ends.
    val lineColor = if (color == Color.Unspecified) DividerDefaults.defaultColor() else color
    return this.bottomLineModifier(lineColor, thickness, inset, inset)
}

fun Modifier.bottomLineModifier(
    color: Color,
    thickness: Float = 1f,
    startInset: Float = 0f,
    endInset: Float = 0f,
) = this.drawWithContent {
    drawBottomLineContent(thickness, startInset, endInset, color, this)
}

@JvmName("drawBottomLineContent")
fun drawBottomLineContent(
    thickness: Float,
    startInset: Float,
    endInset: Float,
    color: Color,
    scope: ContentDrawScope,
) {
    // The content is drawn first so the line sits over it; drawWithContent shows no content unless
    // this is called.
    scope.drawContent()


    val strokeWidth = scope.run { thickness.dp.toPx() }
    val strokeStartInset = scope.run { startInset.dp.toPx() }
    val strokeEndInset = scope.run { endInset.dp.toPx() }
    // The stroke is centred on y. With height 48 px and a 2 px stroke (1 dp at density 2), y is 46
    // and the line covers 45 to 47 px.
    val y = scope.size.height - strokeWidth


    // Insets shorten the line from each side; at width 360 px with 8 px insets it runs from x 8 to
    // 352.
    scope.drawLine(
        color = color,
        start = Offset(strokeStartInset, y),
        end = Offset(scope.size.width - strokeEndInset, y),
        strokeWidth = strokeWidth,
    )
}

@Composable
fun Modifier.topDivider(
    color: Color = Color.Unspecified,
    inset: Float = 0f,
    thickness: Float = 1f,
): Modifier {
    val lineColor = if (color == Color.Unspecified) DividerDefaults.defaultColor() else color
    return this.topLineModifier(lineColor, thickness, inset, inset)
}

fun Modifier.topLineModifier(
    color: Color,
    thickness: Float = 1f,
    startInset: Float = 0f,
    endInset: Float = 0f,
) = this.drawWithContent {
    drawTopLineContent(thickness, startInset, endInset, color, this)
}

@JvmName("drawTopLineContent")
fun drawTopLineContent(
    thickness: Float,
    startInset: Float,
    endInset: Float,
    color: Color,
    scope: ContentDrawScope,
) {
    scope.drawContent()

    // The stroke is centred on y = 0, the top edge.
    val strokeWidth = scope.run { thickness.dp.toPx() }
    val startX = scope.run { startInset.dp.toPx() }
    val endX = scope.size.width - scope.run { endInset.dp.toPx() }

    scope.drawLine(
        color = color,
        start = Offset(startX, 0f),
        end = Offset(endX, 0f),
        strokeWidth = strokeWidth,
    )
}

/**
 * A bottom divider line; [indent] insets both ends, [startIndent] only the start.
 */
@Composable
fun Modifier.divider(
    indent: androidx.compose.ui.unit.Dp = 0.dp,
    startIndent: androidx.compose.ui.unit.Dp = indent,
): Modifier = bottomLineModifier(DividerDefaults.defaultColor(), startInset = startIndent.value, endInset = indent.value)

/**
 * The same line indented equally at both ends, since startIndent defaults to indent; 16.dp insets
 * each side by 16 dp.
 */
@Composable
fun Modifier.withDivider(indent: androidx.compose.ui.unit.Dp = 0.dp): Modifier = divider(indent)
