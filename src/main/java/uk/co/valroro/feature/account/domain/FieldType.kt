package uk.co.valroro.feature.account.domain

import javax.inject.Inject

/** The kind of input a search filter field takes, as the server names it. */
enum class FieldType(val value: String) {
    HIDDEN("hidden"),
    LIST("list"),
    NUMBER("number"),
    TEXT("text");

    class Mapper @Inject constructor() {
        /** A missing or unknown type maps to null, which drops the field. */
        fun map(type: String?): FieldType? = entries.firstOrNull { it.value == type }
    }
}
