package uk.co.valroro.feature.comment.ui.sticker

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager.widget.ViewPager
import uk.co.valroro.feature.comment.databinding.WidgetStickerPageListBinding
import uk.co.valroro.feature.sticker.domain.Sticker
import uk.co.valroro.ui.Snackbars

/**
 * The member's sticker packs in container: a tab and a page of stickers each, loaded by
 * StickersViewModel (which keeps the pack last shown); a tapped sticker goes to onSelected.
 */
class StickerPageWidget(
    container: ViewGroup,
    lifecycleOwner: LifecycleOwner,
    private val viewModel: StickersViewModel,
    onSelected: (Sticker) -> Unit,
) {
    private val binding = WidgetStickerPageListBinding.inflate(LayoutInflater.from(container.context), container, true)

    init {
        val adapter = StickerPageAdapter(onSelected)
        val snackbars = Snackbars(container)
        binding.viewPager.adapter = adapter
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = viewModel.setSelectedPack(position)
        })
        viewModel.loading.observe(lifecycleOwner) { binding.progressBar.isVisible = it }
        viewModel.state.observe(lifecycleOwner) { onStickersLoaded(snackbars, adapter, this, it) }
    }

    companion object {
        /** Shows the loaded packs on the pack last shown, or the error that stopped them loading. */
        @JvmStatic
        fun onStickersLoaded(snackbars: Snackbars, adapter: StickerPageAdapter, widget: StickerPageWidget, result: Result<StickersViewModel.State>) {
            result.onSuccess { state ->
                adapter.packs = state.packs
                widget.binding.viewPager.currentItem = state.selectedPack
            }
            result.onFailure { snackbars.showError(it) }
        }
    }
}
