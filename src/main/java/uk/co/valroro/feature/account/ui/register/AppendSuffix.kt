/*
 * Shows a text field's content with a fixed domain suffix added, without changing the stored
 * value. The offset mapping keeps the cursor inside the typed part and never lets it land in the
 * suffix.
 */
package uk.co.valroro.feature.account.ui.register

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

internal object AppendSuffix : VisualTransformation {

    override fun filter(text: AnnotatedString): TransformedText {
        val trimmed = text.text.replace(DOMAIN_SUFFIX, "")
        // Every copy of the suffix is removed first, so it is shown exactly once: "abc" shows as
        // "abc.community.example", while blank input such as "  " is shown unchanged with no
        // suffix.
        val transformedText = if (trimmed.isNotBlank()) AnnotatedString(trimmed + DOMAIN_SUFFIX) else text

        return TransformedText(
            transformedText,
            offsetMapping = object : OffsetMapping {
                override fun originalToTransformed(offset: Int): Int {
                    // Positions past the typed part clamp to its end; with "abc", offset 3 stays
                    // 3.
                    return if (offset <= trimmed.length) offset else trimmed.length
                }

                override fun transformedToOriginal(offset: Int): Int {
                    // Any position inside the suffix maps back to the end of the original text;
                    // with "abc", transformed offset 10 maps to 3.
                    return if (offset <= trimmed.length) offset else text.text.length
                }
            }
        )
    }

    private const val DOMAIN_SUFFIX = ".community.example"
}
