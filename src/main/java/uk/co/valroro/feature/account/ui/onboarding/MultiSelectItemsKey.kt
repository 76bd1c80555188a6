/*
 * Turns a list index into the key its item yields.
 */
package uk.co.valroro.feature.account.ui.onboarding

class MultiSelectItemsKey(
    private val key: Function1<String, Any>,
    private val items: List<String>,
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any = key(items[index])
}
