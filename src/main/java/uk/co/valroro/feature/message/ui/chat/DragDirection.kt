package uk.co.valroro.feature.message.ui.chat

/**
 * Direction of drag operations.
 */
enum class DragDirection {
    /** Dragging from start (left in LTR) toward end (right in LTR). */
    START_TO_END {
        override fun coerceOffset(offset: Float, threshold: Float, reversed: Boolean): Float {
            // Reversed flips the allowed side. With threshold 100, offset 150 gives 100 (0 if
            // reversed) and -150 gives 0 (-100 if reversed).
            return if (reversed) offset.coerceIn(-threshold, 0f) else offset.coerceIn(0f, threshold)
        }

        override fun isDragThresholdMet(offset: Float, threshold: Float, reversed: Boolean): Boolean {
            // Inclusive, so an offset clamped by coerceOffset to exactly the threshold counts as
            // met.
            return if (reversed) offset <= -threshold else offset >= threshold
        }

        override fun isValidDragDirection(offset: Float, reversed: Boolean): Boolean {
            // Strict comparison, so a zero offset is never a valid direction.
            return if (reversed) offset < 0f else offset > 0f
        }
    },

    /** Dragging from end (right in LTR) toward start (left in LTR). */
    END_TO_START {
        override fun coerceOffset(offset: Float, threshold: Float, reversed: Boolean): Float {
            // Mirror of START_TO_END: reversed END_TO_START uses the same bounds as plain
            // START_TO_END.
            return if (reversed) offset.coerceIn(0f, threshold) else offset.coerceIn(-threshold, 0f)
        }

        override fun isDragThresholdMet(offset: Float, threshold: Float, reversed: Boolean): Boolean {
            return if (reversed) offset >= threshold else offset <= -threshold
        }

        override fun isValidDragDirection(offset: Float, reversed: Boolean): Boolean {
            return if (reversed) offset > 0f else offset < 0f
        }
    };

    /**
     * Coerces the offset to valid bounds based on drag direction.
     */
    abstract fun coerceOffset(offset: Float, threshold: Float, reversed: Boolean): Float

    /**
     * Checks if the drag has met the configured threshold.
     */
    abstract fun isDragThresholdMet(offset: Float, threshold: Float, reversed: Boolean): Boolean

    /**
     * Checks if the given drag offset is valid for this direction.
     */
    abstract fun isValidDragDirection(offset: Float, reversed: Boolean): Boolean
}
