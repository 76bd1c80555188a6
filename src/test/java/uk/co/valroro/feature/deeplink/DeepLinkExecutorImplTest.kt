/*
 * Checks where DeepLinkExecutorImpl sends each link. Links are parsed by DeepLinkArgumentsFactory,
 * and every call the executor makes on its handlers is recorded through a dynamic proxy. All calls
 * go into one shared list in order, so each test asserts the exact sequence across several execute
 * calls. Collaborators these links should not touch, such as post lookups and courses, throw if
 * used. Group lookups come from a map. The main-thread scheduler is swapped for trampoline before
 * each test and reset after.
 */
package uk.co.valroro.feature.deeplink

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.account.domain.ObserveAccount
import uk.co.valroro.feature.analytics.AnalyticsClient
import uk.co.valroro.feature.group.domain.GetGroup
import uk.co.valroro.feature.group.domain.Group
import uk.co.valroro.feature.group.domain.LayoutType
import uk.co.valroro.feature.lms.ui.LmsNavigation

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DeepLinkExecutorImplTest {

    /**
     * Every recorder writes into this one list, the analytics client included. Any analytics call
     * would therefore show up in the assertions.
     */
    private val calls = mutableListOf<String>()

    /** Records every call on the interface as "name(arg, arg)". */
    private inline fun <reified T> recorder(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            calls += method.name + (args ?: emptyArray()).joinToString(", ", "(", ")")
            // Every recorded call returns null; the tests check only the recorded names and
            // arguments.
            null
        } as T

    /**
     * Calls on both handlers go into the same list, so the expected sequences can mix calls from
     * either one.
     */
    private val navigation = object : DeepLinkNavigation {
        override val navigationHandler: INavigationHandler = recorder()
        override val deepLinkHandler: IDeepLinkHandler = recorder()
    }

    /**
     * fromPath builds the link arguments relative to this server base.
     */
    private val arguments = DeepLinkArgumentsFactory("https://community.example")

    /**
     * Each executor gets a fresh lifecycle owner whose registry is never moved to another state.
     */
    private fun executor(groups: Map<String, Group>): DeepLinkExecutorImpl {
        val owner = object : LifecycleOwner {
            override val lifecycle = LifecycleRegistry(this)
        }
        return DeepLinkExecutorImpl(
            postsServiceProvider = { error("no post lookups here") },
            analyticsClient = recorder<AnalyticsClient>(),
            lmsNavigation = LmsNavigation { error("no courses here") },
            getGroup = object : GetGroup {
                // A known key gives Maybe.just, and an unknown key gives an error. The error case
                // drives the fallback in the wall-link test.
                override fun invoke(key: String): Maybe<Group> =
                    groups[key]?.let { Maybe.just(it) } ?: Maybe.error(IllegalStateException("no group $key"))
            },
            observeAccount = object : ObserveAccount {
                // The account stream completes without emitting.
                override fun invoke(): Observable<Account> = Observable.empty()
            },
            lifecycleOwner = owner,
        )
    }

    @Before
    fun mainThreadRunsInPlace() {
        // trampoline runs main-thread work at once on the calling thread. The Maybe from getGroup
        // therefore settles inside execute, and calls is complete before the assertions run.
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun reset() {
        // Restores the default scheduler handler so later tests do not inherit trampoline.
        RxAndroidPlugins.reset()
    }

    @Test
    fun wallLinksOpenByTheGroupsLayoutAndStillOpenWhenTheLookupFails() {
        val executor = executor(mapOf("stage" to Group(id = "stage", layout = LayoutType.IMMERSIVE)))

        executor.execute(navigation, true, arguments.fromPath("/walls/stage"))
        executor.execute(navigation, false, arguments.fromPath("/walls/unknown"))

        // The boolean given to execute shows up as the last argument. The unknown wall still opens
        // with plain openGroup after its lookup fails.
        assertEquals(listOf("openGroupImmersive(stage, true)", "openGroup(unknown, false)"), calls)
    }

    @Test
    fun userLinksOpenTheProfileOrItsBadgeButABadgeWithoutUserOpensNothing() {
        val executor = executor(emptyMap())

        executor.execute(navigation, false, arguments.fromPath("/users/5/badges/gold"))
        executor.execute(navigation, false, arguments.fromPath("/users/5"))
        executor.execute(navigation, false, arguments.fromPath("/users/me/badges/gold"))
        executor.execute(navigation, false, arguments.fromPath("/users"))

        // "/users/me/badges/gold" opens the member's own profile rather than a badge, and "/users"
        // with no id records nothing. Four links therefore give three calls.
        assertEquals(listOf("openProfileBadge(5, gold)", "openProfile(5)", "openMyProfile()"), calls)
    }

    @Test
    fun messageLinksOpenTheThreadOrTheFirstTabAndFriendRequestsTheThirdTab() {
        val executor = executor(emptyMap())

        executor.execute(navigation, true, arguments.fromPath("/messages/77"))
        executor.execute(navigation, true, arguments.fromPath("/messages"))
        executor.execute(navigation, false, arguments.fromPath("/friends/requests"))

        // "/messages" without an id opens tab 0, and friend requests open tab 2.
        assertEquals(
            listOf("openMessages(77, true)", "openMessagesTab(0, true)", "openMessagesTab(2, false)"),
            calls,
        )
    }

    @Test
    fun aPushWithoutMessageStillOpensItsLink() {
        val executor = executor(emptyMap())
        // The push carries a null message alongside a path.
        val push = arguments.fromPushNotification(null, "/messages/77")

        executor.execute(navigation, true, push)

        // A null message stays null after execution, and the path is still followed.
        assertEquals(null, push.message)
        assertEquals(listOf("openMessages(77, true)"), calls)
    }
}
