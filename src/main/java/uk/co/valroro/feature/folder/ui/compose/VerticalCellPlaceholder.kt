/*
 * Draws a shimmering skeleton in the shape of a vertical cell, made of a square rounded block and
 * an optional one-line bar where the name would sit. It holds no state; a single clip modifier
 * gives both shapes the same corners.
 */
package uk.co.valroro.feature.folder.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import uk.co.valroro.compose.atom.RadiusTokens
import uk.co.valroro.compose.molecule.Text
import uk.co.valroro.compose.molecule.shimmerEffect

@Composable fun VerticalCellPlaceholder(modifier: Modifier = Modifier, showName: Boolean = true) {
    
    // Built from a fresh Modifier rather than the caller's, so the caller's modifier applies only
    // to the Column and the corners apply only to the two shimmer shapes.
    val clip = Modifier.clip(RoundedCornerShape(RadiusTokens.smallRadius))
    
    // The 8 dp spacing matches the 8 dp top padding above the name in VerticalCell.
    Column(
        
        modifier = modifier.fillMaxWidth(1f).fillMaxSize(),
        
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        
        // An aspect ratio of 1 makes the height equal the width, so a 120 dp wide cell gets a 120
        // dp square. The clip comes before shimmerEffect so the shimmer stays inside the rounded
        // shape.
        Box(
            
            modifier = clip.fillMaxWidth(1f).aspectRatio(ratio = 1f).shimmerEffect()
            
        )
        
        // With showName false, only the square is drawn, which matches a cell that has no name.
        if (showName) {
            
            // The text is transparent, so the sample string only sets the bar to the height of one
            // line, and the shimmer fills it.
            Text(
                text = "Sample Name",
                
                modifier = clip.fillMaxWidth(1f).shimmerEffect(),
                
                color = Color.Transparent,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
        
    }
    
}
