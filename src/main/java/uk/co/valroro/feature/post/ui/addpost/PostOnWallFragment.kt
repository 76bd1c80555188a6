/*
 * Hosts the post composer in a ComposeView, where the Post button hands the typed text to
 * PostOnWallViewModel.submit and the view model's state drives the screen in return. While the
 * state is Submitting, both the text field and Post are disabled. Failed adds an error line under
 * the field. Done sets the fragment result and navigates back once. The field and its preview card
 * are a classic layout inside AndroidView, and the preview controller is tied to the view's
 * lifecycle. The buttons call the companion's static handlers, which reach the fragment's private
 * members.
 */
package uk.co.valroro.feature.post.ui.addpost

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import uk.co.valroro.compose.AppTheme
import uk.co.valroro.compose.molecule.PrimaryButton
import uk.co.valroro.compose.molecule.Text
import uk.co.valroro.compose.molecule.OutlinedButton
import uk.co.valroro.feature.account.domain.AccountRepository
import uk.co.valroro.feature.deeplink.INavigationHandler
import uk.co.valroro.feature.mention.ui.AtMentionWatcherFactory
import uk.co.valroro.feature.post.ui.addpost.PostOnWallNavigation.Companion.GROUP_KEY_ARG
import uk.co.valroro.feature.post.ui.addpost.PostOnWallNavigation.Companion.POST_CHANGE_RESULT_KEY
import uk.co.valroro.feature.post.ui.create.PostOnWallArgs
import uk.co.valroro.feature.post.ui.create.PostOnWallViewModel
import uk.co.valroro.feature.preview.ui.LinkPreviewController
import uk.co.valroro.lib.resources.R

/**
 * The post composer: the text of a new post for a group (or of the post being edited), sent with
 * Post, with the preview of a link typed or pasted into it (LinkPreviewController). On success
 * the group key goes back as the POST_CHANGE_RESULT_KEY result and the screen closes; a failure
 * shows PostSubmitErrorMapper's message.
 */
abstract class PostOnWallFragment : Fragment() {

    /**
     * Filled when the fragment is attached through the injected EntryPoint subclass; reading a
     * lateinit before that throws.
     */
    @Inject lateinit var atMentionWatcherFactory: AtMentionWatcherFactory
    @Inject lateinit var navigationHandler: INavigationHandler
    @Inject lateinit var postSubmitErrorMapper: PostSubmitErrorMapper
    @Inject lateinit var accountRepository: AccountRepository

    /**
     * Both are scoped to this fragment, so an in-flight submission survives a configuration change
     * but not the fragment's removal.
     */
    private val viewModel: PostOnWallViewModel by viewModels()
    private val previewViewModel: LinkPreviewController.PreviewViewModel by viewModels()

    /**
     * A copy of the field's text, written after every edit and read only when Post is pressed; it
     * starts empty, which submit ignores as blank.
     */
    private var text by mutableStateOf("")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent { AppTheme { Composer() } }
        }

    @Composable
    private fun Composer() {
        // Editing is used only until the LiveData delivers; the view model also starts at Editing,
        // so the first frame matches.
        val state by viewModel.state.observeAsState(PostOnWallViewModel.State.Editing)
        val current = state
        if (current is PostOnWallViewModel.State.Done) {
            // Keyed on the Done value, the effect runs once per distinct Done rather than on every
            // recomposition, so the result is set and navigateBack called a single time.
            LaunchedEffect(current) { onPosted(current.groupKey) }
        }
        Column(
            Modifier.fillMaxSize().padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // factory runs once, so the listener and preview controller are registered once;
            // update runs on each recomposition and only toggles input, off while Submitting and
            // back on after Failed.
            AndroidView(
                factory = ::textWithLinkPreview,
                modifier = Modifier.fillMaxWidth(),
                update = { it.findViewById<EditText>(R.id.post_on_wall_text).isEnabled = current !is PostOnWallViewModel.State.Submitting },
            )
            // Failed leaves the text in place, so Post can be pressed again; submit accepts it
            // because the state is no longer Submitting.
            if (current is PostOnWallViewModel.State.Failed) {
                Text(postSubmitErrorMapper.toErrorMessage(current.error))
            }
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                OutlinedButton(onClick = { handleCancel(this@PostOnWallFragment) }) {
                    Text(stringResource(R.string.post_on_wall_cancel))
                }
                // Disabling here guards against a second press in addition to submit's own
                // Submitting check.
                PrimaryButton(
                    modifier = Modifier.testTag("post_on_wall_submit"),
                    onClick = { handleSubmit(this@PostOnWallFragment) },
                    enabled = current !is PostOnWallViewModel.State.Submitting,
                ) {
                    Text(stringResource(R.string.post_on_wall_submit))
                }
            }
        }
    }

    /** The text field, and under it the preview card that the link preview controller fills. */
    private fun textWithLinkPreview(context: Context): View =
        LayoutInflater.from(context).inflate(R.layout.post_on_wall_text, null).also { view ->
            val editText = view.findViewById<EditText>(R.id.post_on_wall_text)
            editText.doAfterTextChanged { text = it.toString() }
            // The controller follows the view's lifecycle, not the fragment's, and one is added
            // per inflated view.
            viewLifecycleOwner.lifecycle.addObserver(LinkPreviewController(previewViewModel, view.findViewById(R.id.post_on_wall_link_preview), editText))
        }

    private fun onPosted(groupKey: String) {
        // The result is set before leaving, so the previous screen's listener receives the group
        // key once it is started again.
        setFragmentResult(POST_CHANGE_RESULT_KEY, bundleOf(GROUP_KEY_ARG to groupKey))
        navigationHandler.navigateBack()
    }

    /**
     * The concrete, injectable form of this abstract fragment; this is the class to instantiate.
     */
    @AndroidEntryPoint
    class EntryPoint : Hilt_PostOnWallFragment_EntryPoint()

    companion object {
        /** The arguments the composer is opened with. */
        fun createArguments(data: PostOnWallArgs): Bundle = bundleOf(PostOnWallViewModel.ARGS_KEY to data)

        @JvmStatic
        fun handleSubmit(fragment: PostOnWallFragment) {
            fragment.viewModel.submit(fragment.text)
        }

        @JvmStatic
        fun handleCancel(fragment: PostOnWallFragment) {
            fragment.navigationHandler.navigateBack()
        }

        /**
         * Behaves exactly like handleCancel: the screen closes without a result.
         */
        @JvmStatic
        fun handleDismiss(fragment: PostOnWallFragment) {
            fragment.navigationHandler.navigateBack()
        }
    }
}
