package uk.co.valroro.feature.mention.ui

/** Suggests users after '@' and hashtags after '#' while typing, and inserts the one picked. */
interface AtMentionWatcher {

    /** Called with the user id of each mention picked. */
    fun setOnSelected(onSelected: (String) -> Unit)

    /** Tokens the filter rejects are not searched; null lets every token through. */
    fun setTokenFilter(filter: ((AutoCompletionToken) -> Boolean)?)

    fun hide()
}
