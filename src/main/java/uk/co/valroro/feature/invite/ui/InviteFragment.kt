/*
 * Shows the invite title and link held by InviteFragmentVM and lets the user copy the link to the
 * clipboard or share it through a chooser. LiveData flows from the view model into observers that
 * write to the binding, and button clicks go back through copyInviteLink, which calls the
 * fragment's lambda only when the link is ready. A separate Rx stream of view model events closes
 * the screen after a copy or share event. Observers and subscriptions are set up in onViewCreated
 * and torn down in onDestroyView, so both must run as a pair for each view.
 */
package uk.co.valroro.feature.invite.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer

import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding

import dagger.hilt.android.AndroidEntryPoint

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

import javax.inject.Inject

import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.databinding.InviteFragmentBinding
import uk.co.valroro.lib.error.ErrorMapper
import uk.co.valroro.ui.Snackbars

abstract class InviteFragment : Fragment(R.layout.invite_fragment) {
    @Inject lateinit var errorMapper: ErrorMapper

    internal val binding: InviteFragmentBinding by viewBinding(InviteFragmentBinding::bind)
    private val viewModel: InviteFragmentVM by viewModels()

    /**
     * A null model falls back to an empty InviteModel, so both text views show empty strings
     * rather than stale text.
     */
    private val inviteObserver = Observer<InviteModel> {
        val content = it ?: InviteModel()
        binding.inviteLinkTitle.text = content.title
        binding.inviteLinkUrl.text = content.link
    }

    /**
     * A null state is treated the same as COPY, which matches the fallback used in copyInviteLink.
     */
    private val copyButtonObserver = Observer<InviteCopyButtonState> {
        when (it) {
            InviteCopyButtonState.LOADING -> {
                binding.copyInvite.setText(R.string.loading)
                binding.progress.visibility = View.VISIBLE
            }
            null,
            InviteCopyButtonState.COPY -> {
                binding.copyInvite.setText(R.string.invite_copy)
                binding.progress.visibility = View.GONE
            }
            InviteCopyButtonState.RETRY -> {
                binding.copyInvite.setText(R.string.retry)
                binding.progress.visibility = View.GONE
            }
        }
    }


    /**
     * This is a var so that after clearing, onDestroyView can install a fresh composite for the
     * next view's subscriptions.
     */
    private var disposables = CompositeDisposable()

    override fun onDestroyView() {
        super.onDestroyView()
        // The observers are kept as fields so the same instances can be removed here by identity.
        viewModel.inviteModel.removeObserver(inviteObserver)
        viewModel.copyButtonState.removeObserver(copyButtonObserver)
        disposables.clear()
        disposables = CompositeDisposable()
    }

    @Suppress("IfThenToElvis")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Snackbars is built per view, so messages always attach to the current layout.
        val snackbars = Snackbars(view)

        // Raw errors are passed through errorMapper before they are shown, while messages on the
        // next stream are shown as they are.
        viewModel.errors.observe(viewLifecycleOwner, Observer {
            val error = errorMapper.map(it)
            snackbars.showMessage(error)
        })

        viewModel.messages.observe(viewLifecycleOwner, Observer {
            snackbars.showMessage(it)
        })

        viewModel.inviteModel.observe(viewLifecycleOwner, inviteObserver)
        viewModel.copyButtonState.observe(viewLifecycleOwner, copyButtonObserver)

        // copyInviteLink runs this lambda only in the COPY state. While LOADING it reports an
        // error instead, and in RETRY it starts a new load without copying.
        binding.copyInvite.setOnClickListener {
            viewModel.copyInviteLink { invite ->
                val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText(invite.title, invite.link))
            }
        }
        binding.shareInvite.setOnClickListener {
            viewModel.copyInviteLink { invite ->
                val intent = Intent(Intent.ACTION_SEND)
                    .setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, invite.link)
                // Only the link goes into the shared text. The title is used as the chooser's
                // heading.
                startActivity(Intent.createChooser(intent, invite.title))
            }
        }

        // Events are moved to the main thread before they touch the activity. InviteLinkShare or
        // InviteLinkCopy triggers a back press, and any other event type is ignored.
        viewModel.events.observeOn(AndroidSchedulers.mainThread()).subscribeBy(
            onNext = {
                when (it) {
                    is InviteLinkShare,
                    is InviteLinkCopy -> requireActivity().onBackPressed()
                }
            },
            onError = { it.printStackTrace() }
        ).addTo(disposables)
    }

    /**
     * Empty companion object.
     */
    companion object

    // Concrete Hilt entry point for the abstract fragment.
    @AndroidEntryPoint
    class EntryPoint : Hilt_InviteFragment_EntryPoint()

}
