/*
 * Wraps the Material 3 Text for plain and annotated strings with the same parameters and defaults.
 * It re-exports LocalTextStyle, so a default style comes from the nearest provider. plainText and
 * annotatedText take every argument plus a bit mask of the ones left out. They replace each
 * flagged argument with its default, then call the matching Text overload inside a composable
 * lambda run with the given composer.
 */
package uk.co.valroro.compose.molecule

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit

/**
 * Same CompositionLocal that material3 components provide, so text inside them picks up their
 * style.
 */
val LocalTextStyle: ProvidableCompositionLocal<TextStyle> = androidx.compose.material3.LocalTextStyle

/**
 * Every argument goes through unchanged. Unspecified color and text units and null font fields
 * leave those values to the style, which defaults to LocalTextStyle.current read where this is
 * composed.
 */
@Composable
fun Text(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    onTextLayout: ((TextLayoutResult) -> Unit)? = null,
    style: TextStyle = LocalTextStyle.current,
) {
    // Named arguments tie each value to its Material 3 parameter, so reordering this wrapper's
    // parameters cannot send a value to the wrong place.
    androidx.compose.material3.Text(
        text = text, modifier = modifier, color = color, fontSize = fontSize,
        fontStyle = fontStyle, fontWeight = fontWeight, fontFamily = fontFamily,
        letterSpacing = letterSpacing, textDecoration = textDecoration, textAlign = textAlign,
        lineHeight = lineHeight, overflow = overflow, softWrap = softWrap, maxLines = maxLines,
        minLines = minLines, onTextLayout = onTextLayout, style = style,
    )
}

/**
 * Differs from the String overload only in onTextLayout, which is non-null here and defaults to a
 * lambda that does nothing.
 */
@Composable
fun Text(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    style: TextStyle = LocalTextStyle.current,
) {
    // Forwarded by name like the String overload; onTextLayout is never null here.
    androidx.compose.material3.Text(
        text = text, modifier = modifier, color = color, fontSize = fontSize,
        fontStyle = fontStyle, fontWeight = fontWeight, fontFamily = fontFamily,
        letterSpacing = letterSpacing, textDecoration = textDecoration, textAlign = textAlign,
        lineHeight = lineHeight, overflow = overflow, softWrap = softWrap, maxLines = maxLines,
        minLines = minLines, onTextLayout = onTextLayout, style = style,
    )
}

/**
 * [Text] of a String as its restart lambda calls it, with the caller's [composer]: a set bit i of
 * [default] means parameter i (0 = text) was left to its default.
 */
@JvmName("plainText")
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun plainText(
    text: String, modifier: Modifier, color: Color, fontSize: TextUnit, fontStyle: FontStyle?, fontWeight: FontWeight?,
    fontFamily: FontFamily?, letterSpacing: TextUnit, textDecoration: TextDecoration?, textAlign: TextAlign?,
    lineHeight: TextUnit, overflow: TextOverflow, softWrap: Boolean, maxLines: Int, minLines: Int,
    onTextLayout: ((TextLayoutResult) -> Unit)?, style: TextStyle?, changed: Int, changed1: Int, default: Int,
    composer: Composer, changedArg: Int,
) = (@Composable {
    // Bit i of default stands for parameter i. Example: default = 6 (binary 110) sets bits 1 and
    // 2, so modifier becomes Modifier and color becomes Color.Unspecified, while the rest are
    // passed as given. Bit 0 is never tested, since text has no default.
    fun isDefault(i: Int) = default and (1 shl i) != 0
    // Style falls back to LocalTextStyle.current when bit 16 (value 65536) is set and also when
    // style is null, so a null style never reaches Text.
    Text(
        text, if (isDefault(1)) Modifier else modifier, if (isDefault(2)) Color.Unspecified else color,
        if (isDefault(3)) TextUnit.Unspecified else fontSize, if (isDefault(4)) null else fontStyle, if (isDefault(5)) null else fontWeight,
        if (isDefault(6)) null else fontFamily, if (isDefault(7)) TextUnit.Unspecified else letterSpacing,
        if (isDefault(8)) null else textDecoration, if (isDefault(9)) null else textAlign, if (isDefault(10)) TextUnit.Unspecified else lineHeight,
        if (isDefault(11)) TextOverflow.Clip else overflow, if (isDefault(12)) true else softWrap, if (isDefault(13)) Int.MAX_VALUE else maxLines,
        if (isDefault(14)) 1 else minLines, if (isDefault(15)) null else onTextLayout, if (isDefault(16) || style == null) LocalTextStyle.current else style,
    )
} as (Composer, Int) -> Unit)(composer, 1)

/**
 * [Text] of an [AnnotatedString] as its restart lambda calls it, with the caller's [composer]: a set
 * bit i of [default] means parameter i (0 = text) was left to its default.
 */
@JvmName("annotatedText")
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun annotatedText(
    text: AnnotatedString, modifier: Modifier, color: Color, fontSize: TextUnit, fontStyle: FontStyle?, fontWeight: FontWeight?,
    fontFamily: FontFamily?, letterSpacing: TextUnit, textDecoration: TextDecoration?, textAlign: TextAlign?,
    lineHeight: TextUnit, overflow: TextOverflow, softWrap: Boolean, maxLines: Int, minLines: Int,
    onTextLayout: ((TextLayoutResult) -> Unit)?, style: TextStyle?, changed: Int, changed1: Int, default: Int,
    composer: Composer, changedArg: Int,
) = (@Composable {
    // Same bit scheme as plainText; for example default = 2 replaces only the modifier with
    // Modifier.
    fun isDefault(i: Int) = default and (1 shl i) != 0
    // A null onTextLayout, whether passed in or set by bit 15 (value 32768), becomes an empty
    // lambda, because the AnnotatedString overload of Text takes no null callback. Style gets the
    // same null and bit 16 fallback as in plainText.
    Text(
        text, if (isDefault(1)) Modifier else modifier, if (isDefault(2)) Color.Unspecified else color,
        if (isDefault(3)) TextUnit.Unspecified else fontSize, if (isDefault(4)) null else fontStyle, if (isDefault(5)) null else fontWeight,
        if (isDefault(6)) null else fontFamily, if (isDefault(7)) TextUnit.Unspecified else letterSpacing,
        if (isDefault(8)) null else textDecoration, if (isDefault(9)) null else textAlign, if (isDefault(10)) TextUnit.Unspecified else lineHeight,
        if (isDefault(11)) TextOverflow.Clip else overflow, if (isDefault(12)) true else softWrap, if (isDefault(13)) Int.MAX_VALUE else maxLines,
        if (isDefault(14)) 1 else minLines, (if (isDefault(15)) null else onTextLayout) ?: {},
        if (isDefault(16) || style == null) LocalTextStyle.current else style,
    )
} as (Composer, Int) -> Unit)(composer, 1)
