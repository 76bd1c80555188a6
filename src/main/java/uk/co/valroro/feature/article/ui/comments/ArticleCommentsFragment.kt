package uk.co.valroro.feature.article.ui.comments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import uk.co.valroro.feature.account.domain.ObserveAccount
import uk.co.valroro.feature.comment.domain.Comment
import uk.co.valroro.feature.comment.domain.CommentEntityId
import uk.co.valroro.feature.comment.domain.CommentsElementsResponse
import uk.co.valroro.feature.comment.domain.CommentsRepository
import uk.co.valroro.feature.comment.ui.CommentInputPresenter
import uk.co.valroro.feature.comment.ui.CommentInputSnapshot
import uk.co.valroro.feature.comment.ui.CommentListAdapter
import uk.co.valroro.feature.comment.ui.CommentPermission
import uk.co.valroro.feature.comment.ui.CommentsListManager
import uk.co.valroro.feature.comment.ui.CommentsViewModel
import uk.co.valroro.feature.comment.ui.UIReadyListData
import uk.co.valroro.theme.ThemeDrawables
import uk.co.valroro.ui.Snackbars

/**
 * The comments of one article file, with the comment input under them. They are loaded through
 * [CommentsRepository] into the [CommentsViewModel]'s list, which then runs replies, likes and
 * edits on them, and sends a written comment to the article.
 */
@AndroidEntryPoint
open class ArticleCommentsFragment : Hilt_ArticleCommentsFragment() {

    @Inject
    lateinit var commentsRepository: CommentsRepository

    @Inject
    lateinit var observeAccount: ObserveAccount

    @Inject
    lateinit var uiReadyListDataFactory: UIReadyListData.Factory

    private val commentsViewModel: CommentsViewModel by viewModels()

    private val disposables = CompositeDisposable()

    private val commentInputInflater = CommentInputPresenter.Inflater(this)

    private lateinit var commentInputPresenter: CommentInputPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        commentsViewModel.commentsManager = CommentsListManager()
    }

    /** The list fills the screen above the comment input. */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            addView(
                RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) },
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f),
            )
        }

    /**
     * The list shows the manager's comments as the post details screen does, through its adapter,
     * and scrolls to a created comment; the input sends once the first page is loaded, and a created
     * comment empties it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        commentInputPresenter = commentInputInflater.inflate(view as ViewGroup) {}
        commentInputPresenter.onCommentSubmit(::onInputSnapshot)
        commentInputPresenter.onCommentEdit(::applyInputSnapshot)
        commentsViewModel.createCommentEvent.observe(viewLifecycleOwner) { event ->
            if (!event.commentId.isNullOrBlank()) commentInputPresenter.clear()
            commentInputPresenter.showProgress(false)
            event.throwable?.let { Snackbars(view).showError(it) }
            event.onConsume?.invoke()
        }
        val manager = commentsViewModel.commentsManager
        val adapter = CommentListAdapter(
            ThemeDrawables(view.context).postFamily,
            commentsViewModel::loadNextReplies, commentsViewModel::loadPreviousComments, commentsViewModel::loadComments,
            ::onCommentSelected, {}, commentsViewModel::loadReplies, commentsViewModel::toggleLike,
            {}, { _, _ -> }, {}, {}, {}, {}, {},
        )
        val list = view.getChildAt(0) as RecyclerView
        list.adapter = adapter
        disposables.add(
            manager.getResponses()
                .concatMapSingle { response ->
                    observeAccount().firstOrError().map { account ->
                        uiReadyListDataFactory.create(response, CommentPermission(likeable = true, commentable = true), account, manager.getExpandedCommentIds())
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = { Snackbars(view).showError(it) }, onNext = { data ->
                    // Once the rows are shown, the comment to show (a created one) is scrolled to the top.
                    adapter.submitList(data.items) {
                        val index = adapter.currentList.indexOfFirst { it.id == data.scrollToCommentId }
                        if (index != -1) (list.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(index, 0)
                    }
                })
        )
        refreshComments(this)
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    companion object {
        private const val ARG_ARTICLE_FILE_ID = "ARG_ARTICLE_FILE_ID"

        fun createArguments(articleFileId: String): Bundle = bundleOf(ARG_ARTICLE_FILE_ID to articleFileId)

        /** Opens the thread of [commentId]: its replies are loaded under it. */
        @JvmStatic
        fun handleCommentId(fragment: ArticleCommentsFragment, commentId: String) {
            fragment.commentsViewModel.commentsManager.setCommentExpanded(commentId, true)
            fragment.commentsViewModel.loadReplies(commentId, null)
        }

        /** Reloads the article's first page of comments; the outcome goes to [onResult]. */
        @JvmStatic
        fun refreshComments(fragment: ArticleCommentsFragment) {
            val articleFileId = fragment.requireArguments().getString(ARG_ARTICLE_FILE_ID) ?: return
            val snackbars = Snackbars(fragment.requireView())
            fragment.disposables.add(
                fragment.commentsRepository.loadArticleComments(articleFileId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                        onError = { onResult(fragment, snackbars, Result.failure<CommentsElementsResponse>(it)) },
                        onSuccess = { onResult(fragment, snackbars, Result.success(it)) },
                    )
            )
        }

        /** The comment list has no selection of its own. */
        @JvmStatic
        fun onCommentSelected(comment: Comment) = Unit

        /** The input's send until the first page is loaded: the snapshot is dropped. */
        @JvmStatic
        fun onInputSnapshot(snapshot: CommentInputSnapshot) = Unit

        /** The input's edit: no comment is edited from this screen, so the snapshot is dropped. */
        @JvmStatic
        fun applyInputSnapshot(snapshot: CommentInputSnapshot) = Unit

        /**
         * A loaded page replaces the list, and the input then sends a comment to the article; a
         * failure is shown in a snackbar and leaves the list as it was.
         */
        @JvmStatic
        fun onResult(fragment: ArticleCommentsFragment, snackbars: Snackbars, result: Result<*>) {
            result.onSuccess { response ->
                val manager = fragment.commentsViewModel.commentsManager
                manager.reset()
                manager.mergeComments(response as CommentsElementsResponse)
                val article = CommentEntityId.Article(fragment.requireArguments().getString(ARG_ARTICLE_FILE_ID)!!)
                fragment.commentInputPresenter.onCommentSubmit { snapshot ->
                    fragment.commentInputPresenter.showProgress(true)
                    fragment.commentsViewModel.submitComment(snapshot, article)
                }
            }
            result.onFailure { snackbars.showError(it) }
        }
    }
}
