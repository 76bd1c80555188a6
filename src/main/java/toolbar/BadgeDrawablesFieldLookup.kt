package toolbar

import androidx.appcompat.widget.Toolbar
import java.lang.ref.WeakReference
import uk.co.valroro.lib.resources.R

/**
 * Posted to a settings screen's toolbar: variant 0 titles it for the livestream settings. The
 * toolbar is held weakly; once it has been collected the run does nothing.
 */
class BadgeDrawablesFieldLookup(
    @JvmField val toolbarReference: WeakReference<Toolbar>,
    @JvmField val variant: Int,
) : Runnable {

    override fun run() {
        val toolbar = toolbarReference.get() ?: return
        when (variant) {
            0 -> toolbar.setTitle(R.string.livestream_settings_title)
        }
    }
}
