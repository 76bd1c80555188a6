package uk.co.valroro.lib.pageelement

/**
 * One row of a page-element list. Rows are told apart, and diffed, through their [key].
 */
abstract class PageElement {
    abstract val key: Key

    /** Identifies a row's content; the list's diffing asks the key. */
    interface Key {
        fun areItemsTheSame(newItem: Key): Boolean
        fun areContentsTheSame(newItem: Key): Boolean
    }
}
