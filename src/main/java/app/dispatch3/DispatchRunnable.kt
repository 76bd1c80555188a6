/*
 * Runs one deferred action chosen by kind, casting target and arg to the types that action
 * expects; branches share no state with one another. Kinds 0 and 8 use Facebook app-events
 * classes, 1 to 7 use Sentry, 9 a coroutine continuation, 10 to 17 app feature bridges, and every
 * other kind the PubNub retrying action. Kinds 2 to 7 all work on a PersistingScopeObserver and
 * pair each scope value with a fixed file name such as user.json or tags.json. Every cast sits
 * outside any try, so a target or arg of the wrong type throws ClassCastException out of run.
 */
package app.dispatch3

import android.net.Uri
import android.widget.EditText

import com.facebook.appevents.aam.MetadataViewObserver
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.pubnub.internal.endpoints.remoteaction.RetryingRemoteAction

import io.sentry.Breadcrumb

import java.io.IOException
import java.util.function.Consumer

import uk.co.valroro.feature.article.ui.comments.ArticleCommentsFragment
import uk.co.valroro.feature.deeplink.DeepLinkHandler
import uk.co.valroro.feature.folder.ui.player.MediaBrowserController
import uk.co.valroro.feature.member.ui.directory.MembersDirectoryFragment
import uk.co.valroro.feature.post.ui.accountfeed.LegacyAccountFeedImplementation
import uk.co.valroro.feature.post.ui.details.PostDetailsFragment
import uk.co.valroro.feature.search.ui.presenter.FilterSearchPresenter

/**
 * Runs one of several deferred actions, selected by [kind], on [target] with [arg].
 */
class DispatchRunnable(
    val kind: Int,
    val target: Any?,
    val arg: Any?,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val host = target as android.view.View
                val watcher = arg as com.facebook.appevents.aam.MetadataViewObserver
                // The body runs only when CrashShieldHandler.b is false for MetadataViewObserver,
                // and any Throwable inside it goes to CrashShieldHandler.a rather than out of run.
                if (!CrashShieldHandler.b(MetadataViewObserver::class.java)) {
                    try {
                        // Views that are not EditText are skipped silently, so only text fields
                        // reach watcher.b.
                        if (host is EditText) {
                            watcher.b(host)
                        }
                    } catch (e: Throwable) {
                        CrashShieldHandler.a(MetadataViewObserver::class.java, e)
                    }
                }
            }

            1 -> {
                val sender = target as io.sentry.android.core.internal.util.SentryFrameMetricsCollector
                val scopeLevel = arg as io.sentry.ILogger
                try {
                    // If Choreographer.getInstance() throws, for example on a thread with no
                    // Looper, sender.t keeps its previous value and the failure is logged at ERROR
                    // through the supplied ILogger instead of being rethrown.
                    sender.t =
                        android.view.Choreographer.getInstance()
                } catch (e: Throwable) {
                    scopeLevel.log(
                        io.sentry.SentryLevel.ERROR,
                        "Error retrieving Choreographer instance. Slow and frozen frames will not be reported.",
                        e
                    )
                }
            }

            2 -> {
                val _this = target as io.sentry.cache.PersistingScopeObserver
                val value = arg as io.sentry.protocol.User?
                if (value == null) {
                    _this.b("user.json")
                } else {
                    _this.f(value, "user.json")
                }
            }

            3 -> {
                val _this = target as io.sentry.cache.PersistingScopeObserver
                // Because of erasure the cast checks only that arg is a Map; a map with keys or
                // values of the wrong type is not caught here.
                val value = arg as Map<String, String>
                _this.f(value, "tags.json")
            }

            4 -> {
                val _this = target as io.sentry.cache.PersistingScopeObserver
                val breadcrumb = arg as Breadcrumb
                try {
                    // Only IOException is caught around the queue access and add, and it is logged
                    // at ERROR through the logger from _this.a; any other exception still leaves
                    // run.
                    val breadcrumbsQueue =
                        _this.b.a() as io.sentry.cache.tape.ObjectQueue<Breadcrumb>
                    breadcrumbsQueue.add(breadcrumb)
                } catch (e: IOException) {
                    _this.a.getLogger()
                        .log(io.sentry.SentryLevel.ERROR, "Failed to add breadcrumb to file queue", e)
                }
            }

            5 -> {
                val _this = target as io.sentry.cache.PersistingScopeObserver
                val contexts = arg as io.sentry.protocol.Contexts
                _this.f(contexts, "contexts.json")
            }

            6 -> {
                val _this = target as io.sentry.cache.PersistingScopeObserver
                val value = arg as String?
                if (value == null) {
                    _this.b("transaction.json")
                } else {
                    _this.f(value, "transaction.json")
                }
            }

            7 -> {
                val _this = target as io.sentry.cache.PersistingScopeObserver
                val serializationTask = arg as java.lang.Runnable
                // The serialization task runs synchronously on the current thread, and any
                // Throwable it raises is logged rather than rethrown.
                try {
                    serializationTask.run()
                } catch (e: Throwable) {
                    _this.a.getLogger().log(
                        io.sentry.SentryLevel.ERROR,
                        "Serialization task failed",
                        e
                    )
                }
            }

            8 -> {
                val viewName = target as String
                val buttonText = arg as String
                val Companion = com.facebook.appevents.suggestedevents.ViewOnClickListener.Companion
                // Companion.c receives the view name, the button text and a new FloatArray of
                // length 0.
                Companion.c(viewName, buttonText, FloatArray(0))
            }

            9 -> {
                val action = target as kotlinx.coroutines.CancellableContinuationImpl<kotlin.Unit>
                val block = arg as kotlinx.coroutines.android.HandlerContext
                // The continuation is typed for Unit, so Unit is the value passed alongside the
                // HandlerContext.
                action.F(block, kotlin.Unit)
            }

            10 -> {
                val messageId = target as uk.co.valroro.feature.article.ui.comments.ArticleCommentsFragment
                val id = arg as String
                // Kinds 10 to 17 do no work of their own: each casts its pair and calls a static
                // bridge on a feature class, passing target first and arg second.
                ArticleCommentsFragment.handleCommentId(messageId, id)
            }

            11 -> {
                val route = target as uk.co.valroro.feature.deeplink.DeepLinkHandler
                val dst = arg as Uri
                DeepLinkHandler.navigateUri(route, dst)
            }

            12 -> {
                val _this = target as uk.co.valroro.feature.folder.ui.player.MediaBrowserController
                val future = arg as com.google.common.util.concurrent.ListenableFuture<Int>
                MediaBrowserController.onBrowserReady(_this, future)
            }

            13 -> {
                val _this = target as uk.co.valroro.feature.member.ui.directory.MembersDirectoryFragment
                // List<*> verifies only that arg is a List; element types are left for
                // updateEmptyStateBridge to handle.
                val list = arg as List<*>
                MembersDirectoryFragment.updateEmptyStateBridge(_this, list)
            }

            14 -> {
                val scrollToTopFunc =
                    target as uk.co.valroro.feature.post.ui.accountfeed.LegacyAccountFeedImplementation
                val adapterCallback = arg as uk.co.valroro.feature.post.ui.adapter.PostPagingDataAdapter
                LegacyAccountFeedImplementation.onScrollToTop(scrollToTopFunc, adapterCallback)
            }

            15 -> {
                val dataLoadCallback = target as uk.co.valroro.feature.comment.ui.UIReadyListData
                val message = arg as uk.co.valroro.feature.post.ui.details.PostDetailsFragment
                uk.co.valroro.feature.post.ui.details.PostDetailsFragment.handleReadyList(
                    dataLoadCallback,
                    message
                )
            }

            16 -> {
                val scrollToCommentFunc =
                    target as uk.co.valroro.feature.post.ui.details.PostDetailsFragment
                val commentID = arg as String
                PostDetailsFragment.scrollToCommentBridge(scrollToCommentFunc, commentID)
            }

            17 -> {
                val define = target as uk.co.valroro.feature.search.ui.presenter.FilterSearchPresenter
                // A null limit is passed through unchanged, since the cast allows it.
                val limit = arg as Int?
                FilterSearchPresenter.applyFilter(define, limit)
            }

            else -> {
                // Every kind not matched above, negatives included, lands here, so an unexpected
                // kind shows up as a ClassCastException unless target happens to be a
                // RetryingRemoteAction.
                val removeKeysFunc = target as RetryingRemoteAction<*>
                val item = arg as Consumer<Boolean>
                RetryingRemoteAction.a(removeKeysFunc, item)
            }
        }
    }
}
