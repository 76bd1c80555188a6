/*
 * Builds the rows of the groups section: a header whose title defaults to the groups heading, and
 * one row per group with its avatar and name. Instances come only from the injected Factory. The
 * Factory supplies the application and theme drawables and fixes the colour family for every row
 * the instance builds.
 */
package uk.co.valroro.feature.search.ui.component

import android.app.Application
import androidx.annotation.StringRes
import javax.inject.Inject
import uk.co.valroro.feature.component.AvatarImage
import uk.co.valroro.feature.group.domain.Group
import uk.co.valroro.feature.search.ui.key.GroupKey
import uk.co.valroro.feature.search.ui.key.GroupLabelKey
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.lib.pageelement.DoubleLineTextRow
import uk.co.valroro.lib.pageelement.GenericRow
import uk.co.valroro.lib.pageelement.PageElement
import uk.co.valroro.lib.pageelement.SetText
import uk.co.valroro.lib.resources.R
import uk.co.valroro.theme.ThemeDrawables

/** Builds the search rows for groups in one colour family; instances come from Factory. */
class GroupPageElementFactory private constructor(
    private val application: Application,
    private val drawables: ThemeDrawables,
    private val colorFamily: ColorFamily
) {

    /** The label serves as the row key and the header text; showCta is read at each bind. */
    fun createHeader(@StringRes label: Int = R.string.search_groups_header, showCta: () -> Boolean): PageElement {
        // label is a string resource id; the resolved text, not the id, becomes both the header
        // text and the GroupLabelKey, so equal texts count as the same row.
        val text = application.getString(label)
        return DoubleLineTextRow(
            GroupLabelKey(text),
            HeaderText(colorFamily, text),
            HeaderCta(colorFamily, application.getString(R.string.search_header_cta), showCta)
        )
    }

    /**
     * The avatar takes group.image together with this factory's drawables and colour family.
     */
    fun createGroupRow(group: Group): PageElement = GenericRow(
        GroupKey(group),
        AvatarImage(drawables, colorFamily, group.image),
        SetText.from(group.name)
    )

    class Factory @Inject constructor(
        private val application: Application,
        private val themeDrawables: ThemeDrawables
    ) {
        fun create(colorFamily: ColorFamily) = GroupPageElementFactory(application, themeDrawables, colorFamily)
    }
}
