/*
 * Content-type function that gives null for every item.
 */
package uk.co.valroro.feature.account.ui.onboarding

object MultiSelectItemsDefault1 : Function1<String, Any?> {
    override fun invoke(item: String): Any? = null
}
