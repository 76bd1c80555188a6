/*
 * Lays out a folder cell: a card image with an optional name under it and, if asked, a remote
 * image laid over the top end corner. VerticalCell only opens a BoxWithConstraints and hands that
 * scope to verticalCellContent, which reads the box's width constraint and places every child, so
 * the width and corner alignment come from that one box.
 */
package uk.co.valroro.feature.folder.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import uk.co.valroro.compose.atom.TypeScaleTokens
import uk.co.valroro.compose.molecule.Text
import uk.co.valroro.compose.runtime.accentColor
import uk.co.valroro.compose.semantics.testTagAsResourceId
import uk.co.valroro.feature.image.domain.Image

/**
 * Card image with an optional one-line centred name below it. The remote image is drawn only when
 * showRemoteImage is true, and imageUrl is used only by that image.
 */
@Composable fun VerticalCell(modifier: Modifier = Modifier, placeholderIcon: @Composable BoxWithConstraintsScope.() -> Unit, overlayIcon: (@Composable BoxWithConstraintsScope.() -> Unit)? = null, showRemoteImage: Boolean = false, name: String? = null, image: Image? = null, imageUrl: String? = null) = 
    BoxWithConstraints(modifier = modifier) {
        // Passing the box scope lets the content read its maxWidth and use the box-only align
        // modifier.
        verticalCellContent(showRemoteImage, name, placeholderIcon, overlayIcon, image, imageUrl, this)
    }

/** [VerticalCell]'s content in its [scope]: the card image, the name under it and the corner image. */
@Composable
fun verticalCellContent(
    showRemoteImage: Boolean,
    name: String?,
    placeholderIcon: @Composable BoxWithConstraintsScope.() -> Unit,
    overlayIcon: (@Composable BoxWithConstraintsScope.() -> Unit)?,
    image: Image?,
    imageUrl: String?,
    scope: BoxWithConstraintsScope,
): Any {
    // Inside with(scope), maxWidth and Modifier.align resolve against the box, so the Column and
    // the corner image become children of that same box.
    with(scope) {
        
        // This is the box's incoming maximum width, so the card image is sized to the width the
        // parent allows rather than to its own content.
        val cellWidth = maxWidth
        
        Column(
            
            modifier = Modifier.fillMaxWidth(1f).fillMaxSize(),
            
            verticalArrangement = Arrangement.Top,
            
            horizontalAlignment = Alignment.Start,
            
        ) {
            
            // The overlayIcon argument is handed to CardImage under the name errorIcon, and it may
            // be null.
            CardImage(modifier = Modifier.fillMaxWidth(1f).width(cellWidth), placeholderIcon = placeholderIcon, errorIcon = overlayIcon, image = image)
            
            // A null, empty or blank name such as "  " skips the Text entirely, so the Column then
            // holds only the card image.
            name?.takeIf { it.isNotBlank() }?.let { nonNullName ->
                
                Text(
                    text = nonNullName,
                    
                    modifier = Modifier
                    .fillMaxWidth(1f)
                    .padding(top = 8.dp)
                    .testTagAsResourceId("name"),
                    
                    color = accentColor,
                    fontSize = TypeScaleTokens.textSize18,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    lineHeight = 27.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
            
        }
        
        // Drawn over the cell, pinned to its top end corner
        if (showRemoteImage) {
            
            // Emitted after the Column in the same box, so it draws on top; the 16 dp end padding
            // keeps it in from the end edge, and a null imageUrl is passed through as is.
            cellRemoteImage(
                modifier = Modifier.padding(
                    end = 16.dp,
                ).align(Alignment.TopEnd),
                url = imageUrl,
            )
        }
        
    }
    return Unit
}
