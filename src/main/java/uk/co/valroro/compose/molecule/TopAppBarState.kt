/*
 * Read-only view of a Material3 TopAppBarState: each property returns the delegate's value at
 * access time, so readers see its live offsets and fractions.
 */
package uk.co.valroro.compose.molecule

class TopAppBarState(private val delegate: androidx.compose.material3.TopAppBarState) {
    val heightOffsetLimit: Float
        get() = delegate.heightOffsetLimit

    val heightOffset: Float
        get() = delegate.heightOffset

    val contentOffset: Float
        get() = delegate.contentOffset

    val collapsedFraction: Float
        get() = delegate.collapsedFraction

    val overlappedFraction: Float
        get() = delegate.overlappedFraction

}
