/*
 * Maps a list index to the content type that the supplied function gives its item.
 */
package uk.co.valroro.feature.account.ui.onboarding

class MultiSelectItemsContentType(
    private val contentType: Function1<String, Any?>,
    private val items: List<String>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
