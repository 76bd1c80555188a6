package uk.co.valroro.feature.account.domain

/** The kind of link a custom value holds; NONE for a plain value. */
enum class UrlType(val value: String) {
    NONE(""),
    WEB("url"),
    EMAIL("email"),
    PHONE("phone");

    companion object {
        fun fromValue(value: String): UrlType = entries.firstOrNull { it.value == value } ?: NONE
    }
}
