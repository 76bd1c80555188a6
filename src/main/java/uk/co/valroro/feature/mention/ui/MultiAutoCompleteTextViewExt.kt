package uk.co.valroro.feature.mention.ui

import android.text.Selection
import android.widget.MultiAutoCompleteTextView
import com.jakewharton.rxbinding3.widget.textChanges
import com.zalvalin.autocomplete.tokenizer.PrefixTokenizer
import io.reactivex.MaybeSource
import io.reactivex.Observable
import io.reactivex.internal.operators.maybe.MaybeFromCallable

private fun extractTokenText(
    tokenizer: PrefixTokenizer,
    text: CharSequence
): CharSequence {
    // A selection end of 0 on non-blank text is read as the end of the text, so the token before
    // the end is taken.
    val cursor = Selection.getSelectionEnd(text).let {
        if (text.isNotBlank() && it == 0) text.length else it
    }
    val tokenStart = tokenizer.findTokenStart(text, cursor)
    return text.subSequence(tokenStart, cursor)
}

/**
 * Default minimum length of a token's term before it is emitted.
 */
private const val defaultThreshold: Int = 1

/**
 * Maybe.fromCallable completes empty when the parse returns null, so text without any prefix emits
 * nothing.
 */
private fun CharArray.createPrefixSearch(constraint: CharSequence): MaybeSource<AutoCompletionToken> =
    MaybeFromCallable<AutoCompletionToken> { parseAutoCompletionToken(constraint) }

/**
 * Emits the prefixed token being typed, once its term has at least [threshold] characters.
 */
fun MultiAutoCompleteTextView.observeCompletionTokens(
    prefixes: CharArray,
    threshold: Int = defaultThreshold
): Observable<AutoCompletionToken> {
    // A threshold of zero or less is raised to 1, so an empty term is never emitted.
    val minLength = if (threshold <= 0) 1 else threshold
    val tokenizer = PrefixTokenizer(*prefixes)
    // The view uses the same tokenizer instance as the stream, so both split tokens the same way.
    setTokenizer(tokenizer)
    // Repeated identical token text is dropped, and empty tokens never reach parsing.
    return textChanges().map { extractTokenText(tokenizer, it) }
        .distinctUntilChanged()
        .filter { it.isNotEmpty() }
        .flatMapMaybe { prefixes.createPrefixSearch(it) }
        .filter { (it.term?.length ?: 0) >= minLength }
}

/**
 * The first prefix in array order found anywhere in the text wins, not the one nearest its start.
 */
private fun CharArray.parseAutoCompletionToken(constraint: CharSequence): AutoCompletionToken? =
    firstOrNull { prefix -> constraint.contains(prefix) }?.let { firstPrefix ->
        AutoCompletionToken(firstPrefix, firstPrefix.stripPrefix(constraint))
    }

// Drops the leading prefix character if present; blank or missing text gives an empty term.
private fun Char.stripPrefix(text: CharSequence?): String {
    if (text == null || text.isBlank()) {
        return ""
    }
    // With '@', "@jo" gives "jo" and "jo" stays "jo".
    return if (this == text[0]) text.toString().substring(1) else text.toString()
}
