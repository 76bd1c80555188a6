package uk.co.valroro.feature.group.domain

/** How a group's wall is laid out. */
enum class LayoutType(val value: String) {
    CLASSIC("classic"),
    IMMERSIVE("immersive");

    companion object {
        /** Case-insensitive; an unknown or null value gives null. */
        fun fromValue(value: String?): LayoutType? =
            values().firstOrNull { it.value.equals(value, ignoreCase = true) }
    }
}
