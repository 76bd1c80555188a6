/*
 * Returns null for every index, after reading the item at it.
 */
package uk.co.valroro.feature.account.ui.onboarding

class SelectFieldItemsIndexed2(
    private val items: List<String>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
