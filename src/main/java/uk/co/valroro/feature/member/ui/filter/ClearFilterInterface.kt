package uk.co.valroro.feature.member.ui.filter

/**
 * A filter view that FiltersActivity can reset: clear() drops the value the view holds and the
 * value stored in its field.
 */
interface ClearFilterInterface {
    fun clear()
}
