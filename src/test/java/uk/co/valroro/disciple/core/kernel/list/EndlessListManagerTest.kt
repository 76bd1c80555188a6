/*
 * Exercises EndlessListManagerImpl as one sequence. A page loaded with a source and a following
 * page append into one Ready list. An error wraps the items already held instead of clearing them.
 * Finally, loadListWithSource replaces both the items and the source, here with a null source.
 */
package uk.co.valroro.disciple.core.kernel.list

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId

class EndlessListManagerTest {

    private data class Item(override val id: String) : WithEntityId

    @Test
    fun loadedPagesAppendErrorsKeepItemsAndAReloadWithSourceReplacesThem() {
        val manager = EndlessListManagerImpl<Item>()

        manager.emitLoadedWithSource("page2", listOf(Item("a"), Item("b")))
        // emitLoaded takes no source, and the check below shows that the source from the previous
        // call is kept.
        manager.emitLoaded(listOf(Item("c")))
        assertEquals(EndlessList.Ready(listOf(Item("a"), Item("b"), Item("c"))), manager.getCurrentList())
        assertEquals("page2", manager.getSource())

        manager.emitError(code = 500, e = IllegalStateException("boom"))
        val error = manager.getCurrentList() as EndlessList.Error
        assertEquals(listOf("a", "b", "c"), error.items.map { it.id })
        assertEquals(500, error.error.errorCode)
        assertEquals("boom", error.error.errorMessage)

        manager.loadListWithSource(null, listOf(Item("z")))
        assertEquals(EndlessList.Ready(listOf(Item("z"))), manager.getCurrentList())
        assertTrue(manager.getSource() == null)
    }
}
