package uk.co.valroro.feature.mention.ui

/** The token being typed: its prefix ('@' or '#') and the term after it. */
data class AutoCompletionToken(
    val prefix: Char,
    val term: String?,
) {
    val filter: CharSequence? get() = term
}

fun CharSequence.isNonEmpty(): Boolean = isNotEmpty()
