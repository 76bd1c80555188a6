/*
 * A dialog about music services, shown after OTHER is chosen or when no provider is given; its
 * only action is closing itself from its close button.
 */
package uk.co.valroro.feature.music.ui

import android.os.Bundle
import android.view.View
import uk.co.valroro.lib.resources.R
import uk.co.valroro.feature.music.data.MusicProvider

class MusicServiceInfoFragment : DiscipleDialogFragment<MusicProvider>() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_music_service_info
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If the layout has no close view, no listener is set.
        view.findViewById<View>(R.id.music_service_info_close)?.setOnClickListener { dismiss() }
    }

    companion object {
        @JvmStatic
        fun createInstance(): MusicServiceInfoFragment {
            return MusicServiceInfoFragment()
        }
    }
}
