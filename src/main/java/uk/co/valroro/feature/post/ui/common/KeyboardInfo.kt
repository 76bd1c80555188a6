package uk.co.valroro.feature.post.ui.common

/**
 * Because equality ignores height, DebouncingListener reports only open or close changes, not
 * height changes.
 */
data class KeyboardInfo(val open: Boolean, val height: Int) {

    // Equality ignores the height so that only open/close changes count as a change
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false
        other as KeyboardInfo
        return open == other.open
    }

    override fun hashCode(): Int = open.hashCode()
}
