package uk.co.valroro.compose.molecule

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn

object PlatformDynamicLogo {
    fun setup() {
        DynamicLogo.instance = DynamicLogo {
            // Forwards the incoming max and min constraints to AppIconLogo so it fills the given
            // bounds.
            BoxWithConstraints { AppIconLogo(modifier = it.size(maxWidth, maxHeight).sizeIn(minWidth = minWidth, minHeight = minHeight)) }
        }
    }
}
