package uk.co.valroro.feature.post.ui.create

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import uk.co.valroro.feature.post.data.CreatePost
import uk.co.valroro.feature.post.data.EditPost
import uk.co.valroro.feature.post.domain.CreatePostOptions
import uk.co.valroro.feature.post.domain.UpdatePostOptions

/**
 * The post composer's state: the [PostOnWallArgs] the screen was opened with (a group key, and a
 * post id when editing), and the submission. A new post goes through CreatePost, then OnPostCreate,
 * which announces it to the feeds (InAppEvent.NewPost); an edit goes through EditPost. Either way
 * success reports the group key.
 */
@HiltViewModel
internal class PostOnWallViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val createPost: CreatePost,
    private val editPost: EditPost,
    private val onPostCreate: OnPostCreate,
) : ViewModel() {

    sealed class State {
        object Editing : State()
        object Submitting : State()
        data class Done(val groupKey: String) : State()
        data class Failed(val error: Throwable) : State()
    }

    val args: PostOnWallArgs? = savedStateHandle.get<PostOnWallArgs>(ARGS_KEY)

    private val mutableState = MutableLiveData<State>(State.Editing)
    val state: LiveData<State> get() = mutableState

    private val disposables = CompositeDisposable()

    /** Blank text is not sent; nor is a second submission while one runs. */
    fun submit(text: String) {
        val args = args ?: return
        if (text.isBlank() || mutableState.value == State.Submitting) return
        mutableState.value = State.Submitting
        val postId = args.postId
        val request = if (postId == null) {
            createPost.createPost(CreatePostOptions(wall = args.groupKey, content = text))
                .flatMapCompletable { onPostCreate.createPost(OnPostCreate.PostInfo(it, args.groupKey)) }
        } else {
            editPost.editPost(UpdatePostOptions(postId = postId, content = text))
        }
        disposables += request
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onComplete = { mutableState.value = State.Done(args.groupKey) },
                onError = { mutableState.value = State.Failed(it) },
            )
    }

    override fun onCleared() {
        disposables.clear()
    }

    companion object {
        /** The fragment argument holding the [PostOnWallArgs]. */
        const val ARGS_KEY = "post_on_wall_args"
    }
}
