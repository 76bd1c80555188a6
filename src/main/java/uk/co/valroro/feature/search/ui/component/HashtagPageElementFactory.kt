package uk.co.valroro.feature.search.ui.component

import android.app.Application
import androidx.annotation.StringRes
import javax.inject.Inject
import uk.co.valroro.feature.hashtag.domain.HashtagItem
import uk.co.valroro.feature.search.ui.key.HashtagKey
import uk.co.valroro.feature.search.ui.key.HashtagLabelKey
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.lib.pageelement.DoubleLineTextRow
import uk.co.valroro.lib.pageelement.GenericRow
import uk.co.valroro.lib.pageelement.PageElement
import uk.co.valroro.lib.pageelement.SetText
import uk.co.valroro.lib.resources.R

/** Builds the search rows for hashtags in one colour family; instances come from Factory. */
class HashtagPageElementFactory private constructor(
    private val application: Application,
    private val colorFamily: ColorFamily
) {

    /** The label serves as the row key and the header text; showCta is read at each bind. */
    fun createHeader(@StringRes label: Int = R.string.search_hashtags_header, showCta: () -> Boolean): PageElement {
        val text = application.getString(label)
        return DoubleLineTextRow(
            HashtagLabelKey(text),
            HeaderText(colorFamily, text),
            HeaderCta(colorFamily, application.getString(R.string.search_header_cta), showCta)
        )
    }

    /** "#tag"; with showTrending the second line gives how many posts use it. */
    fun createHashtagRow(item: HashtagItem, showTrending: Boolean): PageElement = GenericRow(
        key = HashtagKey(item),
        primaryText = SetText.from("#${item.name}"),
        secondaryText = if (showTrending) SetText.from(item.count.toString()) else null
    )

    class Factory @Inject constructor(
        private val application: Application
    ) {
        fun create(colorFamily: ColorFamily) = HashtagPageElementFactory(application, colorFamily)
    }
}
