/*
 * Builds the rows of the folders section: a header with its title and call-to-action, and one row
 * per folder with its set image and name. The constructor is private, so instances come from the
 * injected Factory. The Factory holds the application and theme drawables and takes the colour
 * family in each create call.
 */
package uk.co.valroro.feature.search.ui.component

import android.app.Application
import javax.inject.Inject
import uk.co.valroro.feature.component.folder.FolderSetImage
import uk.co.valroro.feature.folder.domain.Folder
import uk.co.valroro.feature.search.ui.key.FolderKey
import uk.co.valroro.feature.search.ui.key.FolderLabelKey
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.lib.pageelement.DoubleLineTextRow
import uk.co.valroro.lib.pageelement.GenericRow
import uk.co.valroro.lib.pageelement.PageElement
import uk.co.valroro.lib.pageelement.SetText
import uk.co.valroro.lib.resources.R
import uk.co.valroro.theme.ThemeDrawables

/** Builds the search rows for folders in one colour family; instances come from Factory. */
class FolderPageElementFactory private constructor(
    private val application: Application,
    private val drawables: ThemeDrawables,
    private val colorFamily: ColorFamily
) {

    /** The label serves as the row key and the header text; showCta is read at each bind. */
    fun createHeader(showCta: () -> Boolean): PageElement {
        // The title string also keys the header through FolderLabelKey, so two headers with the
        // same text are taken as the same row.
        val label = application.getString(R.string.search_folders_header)
        return DoubleLineTextRow(
            FolderLabelKey(label),
            HeaderText(colorFamily, label),
            HeaderCta(colorFamily, application.getString(R.string.search_header_cta), showCta)
        )
    }

    /**
     * FolderKey treats rows with the same folder id as the same item and redraws them only when
     * the folders differ.
     */
    fun createFolderRow(folder: Folder): PageElement = GenericRow(
        FolderKey(folder),
        FolderSetImage(drawables, colorFamily, folder),
        SetText.from(folder.name)
    )

    class Factory @Inject constructor(
        private val application: Application,
        private val themeDrawables: ThemeDrawables
    ) {
        fun create(colorFamily: ColorFamily) = FolderPageElementFactory(application, themeDrawables, colorFamily)
    }
}
