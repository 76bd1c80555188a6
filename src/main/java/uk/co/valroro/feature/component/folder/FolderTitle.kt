/*
 * Sets a TextView to the folder's name, shown in bold and in the colour family's text colour.
 */
package uk.co.valroro.feature.component.folder

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.widget.TextView

import uk.co.valroro.feature.folder.domain.Folder
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.lib.pageelement.SetText

internal class FolderTitle(private val colorFamily: ColorFamily, private val folder: Folder) : SetText {
    override suspend fun setText(view: TextView) {
        val builder = SpannableStringBuilder()

        val spanColor: Any = ForegroundColorSpan(colorFamily.text)
        // The builder is still empty, so start and boldStart are both 0 and both spans cover the
        // whole name; inclusive-exclusive means text later inserted at the start would take the
        // styles too.
        val start = builder.length
        val spanBold: Any = StyleSpan(Typeface.BOLD)
        val boldStart = builder.length
        builder.append(folder.name)
        builder.setSpan(spanBold, boldStart, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        builder.setSpan(spanColor, start, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        view.text = builder
    }
}
