/*
 * Maps wire strings such as "short_text" to value types, each with an optional maximum length.
 */
package uk.co.valroro.feature.account.domain

import androidx.compose.runtime.Immutable

@Immutable
enum class ValueType(val value: String) {
    LONG("long_text"),
    SHORT("short_text"),
    MULTIPLE("multiple_choice"),
    MULTIPLE_SELECT("multiple_select"),
    DATE("date"),
    NUMBER("number"),
    URL("url"),
    UNKNOWN("unknown");

    companion object {
        /**
         * Null or unmatched input yields UNKNOWN; for example, "text" gives UNKNOWN.
         */
        fun fromValue(value: String?): ValueType {
            return entries.firstOrNull { it.value == value } ?: UNKNOWN
        }
    }

    /**
     * Null means no limit; only LONG, SHORT and NUMBER have one.
     */
    val maxLength: Int?
        get() = when (this) {
            LONG -> 1000
            SHORT -> 60
            NUMBER -> 15
            else -> null
        }
}
