package uk.co.valroro.feature.post.ui.command

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import uk.co.valroro.feature.deeplink.INavigationHandler
import uk.co.valroro.feature.post.R
import uk.co.valroro.feature.post.ui.controller.PinDialog
import uk.co.valroro.feature.post.ui.widgets.wall.WallWidgetVM
import uk.co.valroro.lib.design.popup.ThemedPopupMenu
import uk.co.valroro.lib.dialog.ReportDialog
import uk.co.valroro.ui.Snackbars
import uk.co.valroro.lib.resources.R as AppResources

/**
 * Carries out a wall post's three-dot menu items (the items WallWidgetVM builds; edit is handled by
 * the widget) through the fragment's PostCommandViewModel. A finished command refreshes the feed
 * through onRefresh; a failed one shows its error.
 */
class PostCommandPresenter(
    private val fragment: Fragment,
    private val navigationHandler: INavigationHandler,
    private val onRefresh: () -> Unit,
) {
    private val viewModel: PostCommandViewModel by lazy {
        ViewModelProvider(fragment)[PostCommandViewModel::class.java].also { observe(it) }
    }

    private val pinDialog by lazy { PinDialog(fragment.requireContext()) }

    fun onDotMenuItemSelected(vm: WallWidgetVM, item: ThemedPopupMenu.Item) {
        val postId = vm.id
        when (item.id) {
            R.id.not_now -> viewModel.toggleNotificationBlock(postId)
            R.id.commenting -> viewModel.toggleCommenting(postId)
            R.id.delete -> viewModel.deletePost(postId)
            R.id.delete_scheduled -> viewModel.unpublishPost(postId)
            R.id.pin -> {
                // A pinned post is unpinned without asking; otherwise the days come from the dialog.
                if (vm.getPost()?.pinned != true) pinDialog.showPinDialog(fragment)
                viewModel.pinPost(postId, pinDialog.awaitPinSelection())
            }
            R.id.report -> ReportDialog.create(
                fragment,
                fragment.getString(AppResources.string.menu_item_report),
                fragment.getString(AppResources.string.report_reason_hint),
                fragment.getString(AppResources.string.report),
            ) { reason, block -> viewModel.reportPost(postId, reason, block) }.show()
        }
    }

    private fun observe(viewModel: PostCommandViewModel) {
        viewModel.blockLiveData.observe(fragment) { onResult(it.wasMuted != null, it.throwable, it.onConsumed) }
        viewModel.commentingLiveData.observe(fragment) { onResult(it.post != null, it.throwable, it.onConsumed) }
        viewModel.deleteLiveData.observe(fragment) { onResult(it.postId != null, it.throwable, it.onConsumed) }
        viewModel.unpublishLiveData.observe(fragment) { onResult(it.postId != null, it.throwable, it.onConsumed) }
        viewModel.pinLiveData.observe(fragment) { onResult(it.post != null, it.throwable, it.onConsumed) }
        viewModel.reportLiveData.observe(fragment) { onResult(it.block != null, it.throwable, it.onConsumed) }
    }

    /**
     * The idle events the view model writes back after consumption carry neither a result nor an
     * error, so they do nothing here.
     */
    private fun onResult(done: Boolean, error: Throwable?, onConsumed: (() -> Unit)?) {
        if (done) onRefresh()
        error?.let { Snackbars(fragment.view).showError(it) }
        if (done || error != null) onConsumed?.invoke()
    }
}
