package uk.co.valroro.feature.music.ui

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import uk.co.valroro.lib.resources.R

/**
 * The album a music link names (ALBUM_ID): its name as the title and its tracks; a track opens in
 * the folder player, and the listen button opens the album in the member's streaming app.
 */
abstract class MusicTrackFragment : Fragment(R.layout.fragment_music_tracks) {

    @Inject lateinit var folderPlayerNavigation: FolderPlayerNavigation

    private val viewModel by viewModels<MusicTrackActivityViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val albumId = requireArguments().getLong(MusicTrackActivityViewModel.ALBUM_ID_KEY).toString()
        val tracks = MusicTrackAdapter2 { track, _ ->
            startActivity(folderPlayerNavigation.createIntent(requireContext(), albumId, track.id))
        }
        view.findViewById<RecyclerView>(R.id.content).run {
            layoutManager = LinearLayoutManager(context)
            adapter = tracks
        }
        viewModel.tracksLiveData.observe(viewLifecycleOwner, tracks::submitList)

        val listen = view.findViewById<View>(R.id.music_album_listen)
        viewModel.albumLiveData.observe(viewLifecycleOwner) { album ->
            view.findViewById<Toolbar>(R.id.toolbar).title = album.name
            // Only an album with a Spotify or Apple Music id can open in a streaming app.
            listen.isVisible = album.hasExternalId()
            listen.setOnClickListener { MusicProviderManager(requireActivity()).playAlbum(album, childFragmentManager) }
        }
    }

    @AndroidEntryPoint
    class EntryPoint : Hilt_MusicTrackFragment_EntryPoint()
}
