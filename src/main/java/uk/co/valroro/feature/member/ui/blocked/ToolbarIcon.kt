package uk.co.valroro.feature.member.ui.blocked

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import uk.co.valroro.compose.organism.ToolbarIcons

/** The blocked members toolbar's navigation icon: the toolbar's back icon. */
@Composable
fun ToolbarIcons.ToolbarIcon(modifier: Modifier = Modifier) = BackIcon(modifier)
