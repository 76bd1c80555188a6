/*
 * Wires ArticleVM to a real ArticleRepository that reaches the stub backend through the signed-in
 * member's Retrofit, with a paywall lookup that always answers a default Paywall and the app's
 * article converter. One article is added on the backend, then fetched, liked and unliked in that
 * order, and after each call the LiveData values are read at once, so the test expects every call
 * to have set them before it returns.
 */
package uk.co.valroro.feature.article.ui

import android.app.Application
import io.reactivex.Single
import javax.inject.Provider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import uk.co.valroro.feature.article.data.ArticleConverter
import uk.co.valroro.feature.article.domain.ArticleRepository
import uk.co.valroro.feature.paywall.data.GetRequiredSubscription
import uk.co.valroro.feature.paywall.data.SubscriptionPlanDtoMapper
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.stubs.backend.Backend
import uk.co.valroro.stubs.backend.SignedIn

/** Article job: the article opens with its likes and whether the member likes it; a like and an unlike change both. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ArticleVMTest {

    private val backend = Backend.start("{}")

    @After
    fun tearDown() = backend.close()

    @Test
    fun anArticleIsReadLikedAndUnliked() {
        val accounts = SignedIn(backend)
        accounts.register("ann@example.com")
        // addArticle returns the new article's id, which the later calls reuse.
        val articleId = backend.addArticle("Glazes")
        val retrofit = accounts.retrofit("ann@example.com")
        val viewModel = ArticleVM(
            ArticleRepository(Provider { retrofit }, { Single.just(Paywall()) }, ArticleConverter(GetRequiredSubscription(SubscriptionPlanDtoMapper()))),
        )

        viewModel.fetchArticle(articleId)
        assertEquals("Glazes", viewModel.article.value?.name)
        assertEquals(0, viewModel.likesCount.value)
        // likedState is compared with the Int values 0 and 1, not with a Boolean.
        assertEquals(0, viewModel.likedState.value)

        // The same article id is passed as both arguments of createLike and removeLike.
        viewModel.createLike(articleId, articleId)
        assertEquals(1, viewModel.likesCount.value)
        assertEquals(1, viewModel.likedState.value)

        viewModel.removeLike(articleId, articleId)
        assertEquals(0, viewModel.likesCount.value)
        assertEquals(0, viewModel.likedState.value)
    }
}
