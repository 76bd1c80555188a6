package uk.co.valroro.feature.bookmark.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import uk.co.valroro.compose.organism.ToolbarIcons

/** The bookmarks toolbar's navigation icon: the toolbar's back icon. */
@Composable
fun ToolbarIcons.DefaultIcon(modifier: Modifier = Modifier) = BackIcon(modifier)
