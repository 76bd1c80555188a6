/*
 * Shows one article in a fragment, driven by ArticleVM LiveData: the article fills the title and
 * loads the file URL into a WebView, likesCount fills the counter, and likedState switches the
 * like button. A click reads the current liked state to decide between liking and unliking.
 * Arguments come from createArguments; articleId is read from them, and the share title stands in
 * as the heading until the article arrives.
 */
package uk.co.valroro.feature.article.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import javax.inject.Provider
import uk.co.valroro.R
import uk.co.valroro.feature.deeplink.INavigationHandler
import uk.co.valroro.lib.network.ServerUrl

/**
 * Shows one article: its name, its file (loaded from the file's url, or from the server when the
 * url is relative) and its likes; the like button likes or unlikes it, and the comments button
 * opens the comments of its file.
 */
open class ArticleFragment : Fragment() {

    @Inject
    lateinit var navigationHandler: INavigationHandler

    @Inject
    @ServerUrl
    lateinit var serverUrl: Provider<String>

    private val viewModel: ArticleVM by viewModels()

    /**
     * An empty id is used when the argument is missing.
     */
    private val articleId: String
        get() = requireArguments().getString(ARG_ID).orEmpty()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_article, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val title = view.findViewById<TextView>(R.id.article_title)
        val content = view.findViewById<WebView>(R.id.article_content)
        val likes = view.findViewById<TextView>(R.id.article_likes)
        val likeButton = view.findViewById<TextView>(R.id.article_like)

        // Shows the share title until the loaded article replaces it with its own name.
        title.text = requireArguments().getString(ARG_SHARE_TITLE)

        viewModel.article.observe(viewLifecycleOwner) { article ->
            title.text = article.name
            article.file?.url?.let { url ->
                content.loadUrl(if (url.startsWith("http")) url else serverUrl.get().trimEnd('/') + "/" + url.trimStart('/'))
            }
        }
        viewModel.likesCount.observe(viewLifecycleOwner) { likes.text = it.toString() }
        // Any value above zero counts as liked: the button is selected and offers unlike.
        viewModel.likedState.observe(viewLifecycleOwner) { liked ->
            likeButton.isSelected = liked > 0
            likeButton.setText(if (liked > 0) R.string.article_unlike else R.string.article_like)
        }
        likeButton.setOnClickListener {
            // Clicks do nothing until the article has loaded, because the like call needs the
            // article's asset id.
            val article = viewModel.article.value ?: return@setOnClickListener
            // Before likedState arrives it counts as 0, so the click likes.
            if ((viewModel.likedState.value ?: 0) > 0) {
                viewModel.removeLike(article.id, articleId)
            } else {
                viewModel.createLike(article.id, articleId)
            }
        }
        view.findViewById<TextView>(R.id.article_comments).setOnClickListener {
            // Comments are opened by the file id rather than the article id; nothing happens if
            // there is no file.
            viewModel.article.value?.file?.id?.let(navigationHandler::openArticleComments)
        }
        // The view model outlives the view, so a recreated view fetches again only if no article
        // was loaded.
        if (savedInstanceState == null || viewModel.article.value == null) {
            viewModel.fetchArticle(articleId)
        }
    }

    @AndroidEntryPoint
    class ArticleEntryPoint : Hilt_ArticleFragment_ArticleEntryPoint()

    companion object {
        private const val ARG_ID = "ARG_ID"
        private const val ARG_SHARE_TITLE = "ARG_SHARE_TITLE"
        private const val ARG_FRAGMENT_TAG = "ARG_FRAGMENT_TAG"

        fun createArguments(id: String, shareTitle: String, fragmentTag: String?): Bundle =
            bundleOf(ARG_ID to id, ARG_SHARE_TITLE to shareTitle, ARG_FRAGMENT_TAG to fragmentTag)
    }
}
