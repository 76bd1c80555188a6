/*
 * Three one-line text composables for the message list share one pattern. Each draws the shared
 * Text molecule, cut with an ellipsis after a single line. Each style comes from a token function
 * applied to the current LocalTextStyle, so enclosing text styles still carry through.
 */
package uk.co.valroro.feature.message.ui.messages

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import uk.co.valroro.compose.atom.TextStyleTokens
import uk.co.valroro.compose.molecule.LocalTextStyle
import uk.co.valroro.compose.molecule.Text
import uk.co.valroro.compose.runtime.accentColor
import uk.co.valroro.compose.runtime.textColor

internal object Texts {

    /**
     * Bold text in textColor on the headline style, for the most prominent line.
     */
    @Composable
    fun TitleText(
        modifier: Modifier = Modifier,
        text: String
    ) {
        Text(
            text,
            modifier,
            color = textColor,
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TextStyleTokens.headlineStyle(LocalTextStyle.current)
        )
    }

    /**
     * Text in accentColor on the title style, without bold weight.
     */
    @Composable
    fun BodyText(
        modifier: Modifier = Modifier,
        text: String
    ) {
        Text(
            text,
            modifier,
            color = accentColor,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TextStyleTokens.titleStyle(LocalTextStyle.current)
        )
    }

    /**
     * Text in accentColor on the smaller body-medium style, the least prominent of the three.
     */
    @Composable
    fun LabelText(
        modifier: Modifier = Modifier,
        text: String
    ) {
        Text(
            text = text,
            modifier = modifier,
            color = accentColor,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TextStyleTokens.bodyMediumStyle(LocalTextStyle.current)
        )
    }

}
