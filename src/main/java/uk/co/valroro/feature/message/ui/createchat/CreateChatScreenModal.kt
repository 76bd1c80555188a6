package uk.co.valroro.feature.message.ui.createchat

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertiesKt
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import uk.co.valroro.compose.atom.Icons
import uk.co.valroro.compose.molecule.FieldBox
import uk.co.valroro.compose.molecule.Icon
import uk.co.valroro.compose.molecule.Text
import uk.co.valroro.compose.organism.PageIndicators
import uk.co.valroro.compose.organism.ToolbarIcons
import uk.co.valroro.lib.resources.R

/**
 * Shows only a back icon. The ToolbarIcons receiver of Content is passed on, so alignStart comes
 * from that toolbar's own scope.
 */
@Composable
private fun toolbarIconsWithBackIcon() {
    ToolbarIcons.Content { toolbarIconsBackIcon(this) }
}

@Composable
private fun fieldBoxTitle(fieldBox: FieldBox) {
    Text(stringResource(R.string.create_chat_field_title))
}

@Composable
private fun toolbarIconsBackIcon(toolbarIcons: ToolbarIcons) {
    toolbarIcons.BackIcon(toolbarIcons.alignStart(Modifier))
}

/**
 * Puts a close icon at the toolbar's end edge. toolbarIconsSecond draws the same icon with the
 * same alignment.
 */
@Composable
private fun toolbarIconsFirst(toolbarIcons: ToolbarIcons) {
    toolbarIcons.CloseIcon(toolbarIcons.alignEnd(Modifier))
}

@Composable
private fun toolbarIconsSecond(toolbarIcons: ToolbarIcons) {
    toolbarIcons.CloseIcon(toolbarIcons.alignEnd(Modifier))
}

/**
 * Label text for the search field. With mergeDescendants set to false, this node does not merge
 * its children's semantics into itself.
 */
@Composable
private fun searchLabel() {
    val modifier = Modifier.semantics(mergeDescendants = false) { clearSemantics(this) }
    Text(stringResource(R.string.create_chat_search_label), modifier)
}

private fun clearSemantics(receiver: SemanticsPropertyReceiver) {
    SemanticsPropertiesKt.f(receiver)
}

@Composable
private fun toolbarIconsWithSecond() {
    ToolbarIcons.Content { toolbarIconsSecond(this) }
}

@Composable
private fun pageIndicatorItem(scope: LazyItemScope) {
    PageIndicators(SizeKt.d(Modifier, 1.0f))
}

@Composable
private fun pageIndicatorItemAgain(scope: LazyItemScope) {
    PageIndicators(SizeKt.d(Modifier, 1.0f))
}

@Composable
private fun toolbarIconsWithFirst() {
    ToolbarIcons.Content { toolbarIconsFirst(this) }
}

@Composable
private fun glassIconContent() {
    val modifier = SizeKt.n(Modifier, 20f)
    Icon(Icons.glass(), null, modifier)
}
