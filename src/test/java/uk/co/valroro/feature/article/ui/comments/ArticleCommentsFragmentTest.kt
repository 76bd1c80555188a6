package uk.co.valroro.feature.article.ui.comments

import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import javax.inject.Provider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import uk.co.valroro.awaitMain
import uk.co.valroro.feature.account.data.AccountApi
import uk.co.valroro.feature.account.data.AccountMapper
import uk.co.valroro.feature.account.data.NetworkObserveAccount
import uk.co.valroro.feature.account.domain.FriendRequestsRepository
import uk.co.valroro.feature.comment.R
import uk.co.valroro.feature.comment.data.CommentsConverter
import uk.co.valroro.feature.comment.data.SetCommentMetadata
import uk.co.valroro.feature.comment.domain.CommentsRepository
import uk.co.valroro.feature.comment.ui.CommentsViewModel
import uk.co.valroro.feature.comment.ui.UIReadyListData
import uk.co.valroro.feature.hashtag.data.HashtagIndicesMapper
import uk.co.valroro.feature.image.data.ImageMapper
import uk.co.valroro.feature.link.data.ExternalLinkMapper
import uk.co.valroro.feature.mention.data.MentionIndicesMapper
import uk.co.valroro.feature.mention.ui.Highlight
import uk.co.valroro.feature.sticker.data.StickersConverter
import uk.co.valroro.feature.upload.domain.BatchFileUpload
import uk.co.valroro.feature.upload.domain.UploadFile
import uk.co.valroro.feature.video.data.VideoMapper
import uk.co.valroro.lib.pubnub.NoPubNub
import uk.co.valroro.stubs.backend.Backend
import uk.co.valroro.stubs.backend.SignedIn

/** Article comments job: the comments screen opened with an article's file id lists its comments (in the manifest's Hilt application). */
@RunWith(RobolectricTestRunner::class)
class ArticleCommentsFragmentTest {

    private val backend = Backend.start("{}")
    private val application: Application = ApplicationProvider.getApplicationContext()

    @After
    fun tearDown() = backend.close()

    @Test
    fun anArticlesCommentShowsOnItsCommentsScreen() {
        val accounts = SignedIn(backend)
        accounts.register("ann@example.com")
        val articleId = backend.addArticle("Guide")
        accounts.call("ann@example.com", "/api/v1/files/$articleId/comments", """{"content":"Great read"}""")
        val retrofit = accounts.retrofit("ann@example.com")
        val imageMapper = ImageMapper()
        val screen = Screen()
        screen.commentsRepository = CommentsRepository(
            Provider { retrofit }, NoPubNub, FriendRequestsRepository(Provider { retrofit }),
            CommentsConverter(
                imageMapper, VideoMapper(imageMapper), HashtagIndicesMapper(), ExternalLinkMapper(),
                StickersConverter(imageMapper), MentionIndicesMapper()
            ),
            SetCommentMetadata(Provider { retrofit })
        )
        screen.observeAccount = NetworkObserveAccount({ retrofit.create(AccountApi::class.java) }, AccountMapper(imageMapper))
        screen.uiReadyListDataFactory = UIReadyListData.Factory(application, Highlight.Mapper())
        screen.arguments = ArticleCommentsFragment.createArguments(articleId)

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        val list = screen.requireView() as RecyclerView
        awaitMain { list.adapter!!.itemCount > 0 }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)

        assertEquals("Great read", list.findViewById<TextView>(R.id.commentText).text.toString())
    }

    /** The screen with what Hilt would inject set here, and its view model made here. */
    class Screen : ArticleCommentsFragment() {
        override fun inject() = Unit

        override val defaultViewModelProviderFactory: ViewModelProvider.Factory = viewModelFactory {
            initializer {
                val noUploads = object : BatchFileUpload {
                    override fun invoke(files: Set<UploadFile>) = error("no uploads in this test")
                }
                CommentsViewModel(noUploads, UploadFile.Factory(ApplicationProvider.getApplicationContext()), commentsRepository)
            }
        }
    }
}
