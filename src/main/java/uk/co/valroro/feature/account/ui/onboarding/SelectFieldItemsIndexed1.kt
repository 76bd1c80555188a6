/*
 * Maps a list index to whatever content returns for that index and its item.
 */
package uk.co.valroro.feature.account.ui.onboarding

class SelectFieldItemsIndexed1(
    private val content: Function2<Int, String, Any>,
    private val items: List<String>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = content(index, items[index])
}
