/*
 * Builds the page elements for the member section of search results: a two-line header made of
 * HeaderText and HeaderCta, and one GenericRow per Friend with an avatar and a name. The
 * constructor is private, so instances come only from the nested Factory. That Factory gets
 * Application and ThemeDrawables by injection and takes a ColorFamily on each create call, so
 * every element from one instance shares that colour family.
 */
package uk.co.valroro.feature.search.ui.component

import android.app.Application
import javax.inject.Inject
import uk.co.valroro.feature.account.domain.Friend
import uk.co.valroro.feature.component.AvatarImage
import uk.co.valroro.feature.search.ui.key.MemberKey
import uk.co.valroro.feature.search.ui.key.MemberLabelKey
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.lib.pageelement.DoubleLineTextRow
import uk.co.valroro.lib.pageelement.GenericRow
import uk.co.valroro.lib.pageelement.PageElement
import uk.co.valroro.lib.pageelement.SetText
import uk.co.valroro.lib.resources.R
import uk.co.valroro.theme.ThemeDrawables

class MemberPageElementFactory private constructor(
    private val application: Application,
    private val drawables: ThemeDrawables,
    private val colorFamily: ColorFamily
) {

    /**
     * The same label string serves as the key's label and as the displayed header text; showCta is
     * passed on unevaluated, so HeaderCta checks it each time it binds.
     */
    fun createHeader(showCta: () -> Boolean): PageElement {
        val label = application.getString(R.string.search_members_header)
        return DoubleLineTextRow(
            MemberLabelKey(
                label
            ),
            HeaderText(
                colorFamily,
                label
            ),
            HeaderCta(
                colorFamily,
                application.getString(R.string.search_header_cta),
                showCta
            )
        )
    }

    /**
     * MemberKey holds the whole Friend, so the row counts as the same item when the ids match and
     * as changed whenever the Friend differs by equality.
     */
    fun createMemberRow(memberItem: Friend): PageElement = GenericRow(
        MemberKey(memberItem),
        AvatarImage(drawables, colorFamily, memberItem.avatar),
        SetText.from(memberItem.name)
    )

    class Factory @Inject constructor(
        private val application: Application,
        private val themeDrawables: ThemeDrawables
    ) {
        fun create(colorFamily: ColorFamily) = MemberPageElementFactory(
            application,
            themeDrawables,
            colorFamily
        )
    }
}
