/*
 * Limits an element's size to the min and max width and height that an enclosing
 * BoxWithConstraints received.
 */
package uk.co.valroro.compose.layout

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.widthIn
import androidx.compose.ui.Modifier

/**
 * widthIn and heightIn only narrow the constraints that come in, so the result stays inside both
 * the parent's limits and the box's limits.
 */
fun Modifier.matchConstraints(boxConstraints: BoxWithConstraintsScope) =
    this.then(
        widthIn(
            min = boxConstraints.minWidth,
            max = boxConstraints.maxWidth,
        )
    )
        .then(
            heightIn(
                min = boxConstraints.minHeight,
                max = boxConstraints.maxHeight
            )
        )
