/*
 * Turns parsed deep-link arguments into navigation calls on a DeepLinkNavigation's handlers.
 * execute sends a notification-opened analytics event when the arguments carry an id. It then
 * looks up the request type in a table of handler lambdas and runs the matching one. Most handlers
 * navigate at once; post, wall and profile links first load data through Rx streams, switch to the
 * Android main thread and navigate in their success callbacks. Those subscriptions live in one
 * CompositeDisposable that is cleared when the given LifecycleOwner reaches ON_DESTROY, so the
 * owner passed in bounds how long pending navigations can still fire.
 */
package uk.co.valroro.feature.deeplink

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Provider
import timber.log.Timber
import uk.co.valroro.feature.account.domain.ObserveAccount
import uk.co.valroro.feature.analytics.AnalyticsClient
import uk.co.valroro.feature.group.domain.GetGroup
import uk.co.valroro.feature.group.domain.Group
import uk.co.valroro.feature.group.domain.LayoutType
import uk.co.valroro.feature.lms.domain.CourseType
import uk.co.valroro.feature.lms.ui.LmsNavigation
import uk.co.valroro.feature.notification.analytics.NotificationOpened
import uk.co.valroro.feature.post.data.PostsServiceRetrofit

/**
 * The posts service comes through a Provider, so get() is called on each posts link rather than at
 * construction. lifecycleOwner is only used in init to register the teardown observer and is not
 * kept as a field.
 */
class DeepLinkExecutorImpl(
    private val postsServiceProvider: Provider<PostsServiceRetrofit>,
    private val analyticsClient: AnalyticsClient,
    private val lmsNavigation: LmsNavigation,
    private val getGroup: GetGroup,
    private val observeAccount: ObserveAccount,
    lifecycleOwner: LifecycleOwner
) : DeepLinkExecutor {

    companion object {
        private const val TAG = "DeepLinkExecutor"

        /** The loaded group of a wall link opens immersive or as a plain group, by its layout. */
        @JvmStatic
        fun openGroup(deepLinkNavigation: DeepLinkNavigation, slug: String, isRoot: Boolean, group: Group) {
            // Only the IMMERSIVE layout takes the immersive route; every other layout value opens
            // the plain group screen.
            if (group.layout == LayoutType.IMMERSIVE)
                deepLinkNavigation.deepLinkHandler.openGroupImmersive(slug, isRoot)
            else
                deepLinkNavigation.deepLinkHandler.openGroup(slug, isRoot)
        }

        /** A failed group lookup is logged and the link still opens the group by its slug. */
        @JvmStatic
        fun logGroupError(deepLinkNavigation: DeepLinkNavigation, slug: String, isRoot: Boolean, error: Throwable) {
            // The group's layout is unknown on this path, so the fallback always takes the
            // non-immersive route.
            Timber.d(error, "DeepLinkExecutor#getGroup")
            deepLinkNavigation.deepLinkHandler.openGroup(slug, isRoot)
        }
    }

    /**
     * Holds each lookup subscription started by the handlers below. Clearing it disposes them, so
     * success callbacks of lookups still running at destroy are not invoked and do not navigate.
     */
    private val disposables = CompositeDisposable()

    init {
        lifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY)
                // clear is used rather than dispose, so the container stays open and subscriptions
                // added by later executions are kept instead of being disposed at once.
                disposables.clear()
        })
    }

    /**
     * Dispatch table from request type to handler. FAN_WALLS and GROUPS share the wall handler.
     * IMMERSIVE opens the slug immersively without loading the group, and does nothing when the
     * params are not a Wall or have no slug. execute ignores a type that is absent from this map.
     */
    private val executors: Map<DeepLinkRequestType, (
        deepLinkNavigation: DeepLinkNavigation,
        args: DeepLinkArguments,
        isRoot: Boolean
    ) -> Unit> = mapOf(
        DeepLinkRequestType.LIVE to { deepLinkNavigation, args, isRoot ->
            handleLive(deepLinkNavigation, args, isRoot)
        },
        DeepLinkRequestType.HTTP to { deepLinkNavigation, args, isRoot ->
            handleHttp(deepLinkNavigation, args, isRoot)
        },
        DeepLinkRequestType.POSTS to { deepLinkNavigation, args, isRoot ->
            handlePosts(deepLinkNavigation, args, isRoot)
        },

        DeepLinkRequestType.WALLS to { deepLinkNavigation, args, isRoot ->
            handleWalls(deepLinkNavigation, args, isRoot)
        },
        DeepLinkRequestType.ONEFEED to { deepLinkNavigation, args, isRoot ->
            handleOnefeed(deepLinkNavigation, args, isRoot)
        },
        DeepLinkRequestType.FAN_WALLS to { deepLinkNavigation, args, isRoot ->
            handleFanWalls(deepLinkNavigation, args, isRoot)
        },
        DeepLinkRequestType.GROUPS to { deepLinkNavigation, args, isRoot ->
            handleGroups(deepLinkNavigation, args, isRoot)
        },
        DeepLinkRequestType.IMMERSIVE to { deepLinkNavigation, args, isRoot ->
            (args.params as? DeepLinkParams.Wall)?.wallSlug?.let { slug ->
                deepLinkNavigation.deepLinkHandler.openGroupImmersive(slug, isRoot)
            }
        },
        DeepLinkRequestType.PURCHASES_PREMIUM to { deepLinkNavigation, args, isRoot ->
            handlePurchasesPremium(deepLinkNavigation, args, isRoot)
        },
        DeepLinkRequestType.PROFILE to { deepLinkNavigation, args, isRoot ->
            handleProfile(deepLinkNavigation, args, isRoot)
        },

        DeepLinkRequestType.MUSIC to { deepLinkNavigation, args, isRoot ->
            handleMusic(deepLinkNavigation, args, isRoot)
        },

        DeepLinkRequestType.ARCHIVE to { deepLinkNavigation, args, isRoot ->
            handleArchive(deepLinkNavigation, args, isRoot)
        },
        DeepLinkRequestType.EVENTS to { deepLinkNavigation, args, isRoot ->
            handleEvents(deepLinkNavigation, args, isRoot)
        },
        DeepLinkRequestType.FRIENDS to { deepLinkNavigation, args, isRoot ->
            handleFriends(deepLinkNavigation, args, isRoot)
        },
        DeepLinkRequestType.MESSAGES to { deepLinkNavigation, args, isRoot ->
            handleMessages(deepLinkNavigation, args, isRoot)
        },
        DeepLinkRequestType.MEMBERS to { deepLinkNavigation, args, isRoot ->
            handleMembersDirectory(deepLinkNavigation, args, isRoot)
        },
        DeepLinkRequestType.ARTICLES to { deepLinkNavigation, args, isRoot ->
            handleArticles(deepLinkNavigation, args, isRoot)
        },
        DeepLinkRequestType.HASH_TAGS to { deepLinkNavigation, args, isRoot ->
            handleHashTags(deepLinkNavigation, args, isRoot)
        },
        DeepLinkRequestType.USERS to { deepLinkNavigation, args, isRoot ->
            handleUsers(deepLinkNavigation, args, isRoot)
        },
        DeepLinkRequestType.GROUP_DASHBOARD to { deepLinkNavigation, args, isRoot ->
            handleGroupDashboard(deepLinkNavigation, args, isRoot)
        },
        DeepLinkRequestType.LANDING_SECTION to { deepLinkNavigation, args, isRoot ->
            handleLandingSection(deepLinkNavigation, args, isRoot)
        },
        DeepLinkRequestType.SEARCH to { deepLinkNavigation, args, isRoot ->
            handleSearch(deepLinkNavigation, args, isRoot)
        },
        DeepLinkRequestType.SEARCH_MEMBERS to { deepLinkNavigation, args, isRoot ->
            handleSearchMembers(deepLinkNavigation, args, isRoot)
        },
        DeepLinkRequestType.LANDING_SECTION to { deepLinkNavigation, args, isRoot ->
            handleLandingSection(deepLinkNavigation, args, isRoot)
        },
        DeepLinkRequestType.WALKTHROUGH to { deepLinkNavigation, args, isRoot ->
            handleWalkThrough(deepLinkNavigation, args, isRoot)
        },
        DeepLinkRequestType.COURSE to { deepLinkNavigation, args, isRoot ->
            handleCourseSelected(deepLinkNavigation, args, isRoot)
        },
        DeepLinkRequestType.COURSES to { deepLinkNavigation, args, isRoot ->
            handleCoursesSelected(deepLinkNavigation, args, isRoot)
        },
        DeepLinkRequestType.SETTINGS to { deepLinkNavigation, args, isRoot ->
            handleSettings(deepLinkNavigation, args, isRoot)
        },
        DeepLinkRequestType.CHANGE_PASSWORD to { deepLinkNavigation, args, isRoot ->
            handleChangePassword(deepLinkNavigation, args, isRoot)
        },
        DeepLinkRequestType.UNKNOWN to { deepLinkNavigation, args, isRoot ->
            handleUnknown(deepLinkNavigation, args, isRoot)
        }
    )

    override fun execute(
        deepLinkNavigation: DeepLinkNavigation,
        isRoot: Boolean,
        args: DeepLinkArguments
    ) {
        // The analytics event is sent before dispatch and independently of it. It fires even when
        // the type has no handler or the handler ends up opening nothing.
        args.id?.let { notificationId ->
            analyticsClient.send(NotificationOpened(notificationId))
        }
        // A missing map entry yields null, and the safe call turns the link into a no-op rather
        // than an error.
        executors[args.type]?.invoke(deepLinkNavigation, args, isRoot)
    }

    private fun handleLive(
        deepLinkNavigation: DeepLinkNavigation,
        args: DeepLinkArguments,
        isRoot: Boolean
    ) {
        // Takes the segment at index 1. For segments [a, b] liveType is b; with one segment or
        // none, the live screen opens with a null type.
        val liveType = if (args.path.segments.size > 1) {
            args.path.segments[1]
        } else {
            null
        }
        deepLinkNavigation.deepLinkHandler.openLiveStream(liveType)
    }

    private fun handleHttp(
        deepLinkNavigation: DeepLinkNavigation,
        args: DeepLinkArguments,
        isRoot: Boolean
    ) {
        // The whole path, rendered by toString, becomes the web view address, and shareable is
        // passed through unchanged.
        deepLinkNavigation.deepLinkHandler.openWebView(args.path.toString(), args.shareable)
    }

    private fun handlePosts(
        deepLinkNavigation: DeepLinkNavigation,
        args: DeepLinkArguments,
        isRoot: Boolean
    ) {
        val params = args.params
        // Links without an id return here, before any network call.
        val postId = params.id ?: return
        // postSlug is only present when the params are the Post subtype. Other params that carry
        // an id still reach openPost below.
        val postSlug = (params as? DeepLinkParams.Post)?.postSlug
        val deferredPost = postsServiceProvider.get().getPost(postId.toString())

        // Both the post fetch and the group lookup are observed on the io scheduler. Only the
        // final callbacks hop to the main thread, because they drive navigation.
        deferredPost
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .flatMapMaybe {
                // A post with no group slug maps to an empty Maybe. subscribeBy here sets no
                // completion callback, so such a post opens no screen and logs nothing.
                Maybe.defer<Group> {
                    val slug = it.post.group?.slug
                    if (slug == null) {
                        Maybe.empty()
                    } else {
                        getGroup(slug)
                    }
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    Timber.d(it.toString(), "DeepLinkExecutor#getPost")
                },
                onSuccess = { group ->
                    if (group.layout == LayoutType.IMMERSIVE) {
                        // An immersive group opens by the group's id, not its slug, and the post
                        // itself is not opened.
                        deepLinkNavigation.deepLinkHandler.openGroupImmersive(group.id, isRoot)
                    } else {
                        // With a slug the post opens inside its group; otherwise it opens by id
                        // alone. Both calls receive the id as a string.
                        if (postSlug != null) {
                            deepLinkNavigation.deepLinkHandler.openPostInGroup(
                                postId.toString(), postSlug, isRoot
                            )
                        } else {
                            deepLinkNavigation.deepLinkHandler.openPost(postId.toString(), isRoot)
                        }
                    }
                }
            ).addTo(disposables)
    }

    private fun handleWalls(
        deepLinkNavigation: DeepLinkNavigation,
        args: DeepLinkArguments,
        isRoot: Boolean
    ) {
        // Wall, fan-wall and group links all arrive here, and without a Wall slug nothing happens.
        // No subscribeOn is set, unlike for posts, so getGroup's own scheduling decides where the
        // lookup runs. Only the result is moved to the main thread.
        val params = args.params

        (params as? DeepLinkParams.Wall)?.wallSlug?.let { slug ->
            getGroup(slug)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onSuccess = { group -> openGroup(deepLinkNavigation, slug, isRoot, group) },
                    onError = { logGroupError(deepLinkNavigation, slug, isRoot, it) }
                ).addTo(disposables)
        }
    }

    private fun handleOnefeed(deepLinkNavigation: DeepLinkNavigation, args: DeepLinkArguments, isRoot: Boolean) {
        deepLinkNavigation.deepLinkHandler.openOneFeed(isRoot)
    }

    private fun handleFanWalls(
        deepLinkNavigation: DeepLinkNavigation,
        args: DeepLinkArguments,
        isRoot: Boolean
    ) {
        // Fan walls take exactly the wall path, including the group lookup and its fallback.
        handleWalls(deepLinkNavigation, args, isRoot)
    }

    private fun handleGroups(
        deepLinkNavigation: DeepLinkNavigation,
        args: DeepLinkArguments,
        isRoot: Boolean
    ) {
        handleWalls(deepLinkNavigation, args, isRoot)
    }

    private fun handlePurchasesPremium(
        deepLinkNavigation: DeepLinkNavigation,
        args: DeepLinkArguments,
        isRoot: Boolean
    ) {
        deepLinkNavigation.deepLinkHandler.openPaywall(isRoot)
    }

    private fun handleProfile(
        deepLinkNavigation: DeepLinkNavigation,
        args: DeepLinkArguments,
        isRoot: Boolean
    ) {
        // userId comes from the params id. badgeCode is the fourth path segment and is null when
        // the path has fewer than four segments.
        val userId = args.params.id?.toString()
        val badgeCode = args.path.segments.getOrNull(3)
        // take(1) then firstOrError reads one current account value. A stream that completes
        // without emitting becomes a NoSuchElementException error, which is only logged.
        observeAccount()
            .take(1)
            .firstOrError()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onSuccess = { account ->
                Timber.d("opening profile currentUserId=${account.id}, userId=$userId, badge=$badgeCode")
                when {
                    // Comparing the link's user id with the signed-in account's id chooses the own
                    // profile or another user's profile, each with the possibly null badge. With
                    // no id at all, the own profile opens without a badge.
                    userId != null -> if (account.id == userId) {
                        deepLinkNavigation.navigationHandler.openOwnProfileBadge(badgeCode)
                    } else {
                        deepLinkNavigation.navigationHandler.openProfileBadge(userId, badgeCode)
                    }
                    else -> deepLinkNavigation.navigationHandler.openMyProfile()
                }
            }, onError = {
                Timber.d(
                    it,
                    "Failed to observe account"
                )
            }).addTo(disposables)
    }

    private fun handleMusic(
        deepLinkNavigation: DeepLinkNavigation,
        args: DeepLinkArguments,
        isRoot: Boolean
    ) {
        // With an id the deep-link handler opens that item. Without one, the general music screen
        // opens through the navigation handler, which takes no isRoot.
        val musicId = args.params.id
        if (musicId != null) {
            deepLinkNavigation.deepLinkHandler.openMusic(musicId, isRoot)
        } else {
            deepLinkNavigation.navigationHandler.openMusic()
        }
    }

    /**
     * A missing archive id is sent as -1L, with an empty string as the second argument. Params of
     * any other subtype open nothing.
     */
    private fun handleArchive(
        deepLinkNavigation: DeepLinkNavigation,
        args: DeepLinkArguments,
        isRoot: Boolean
    ) {
        (args.params as? DeepLinkParams.Archive)?.let { archive ->
            deepLinkNavigation.deepLinkHandler.openArchive(archive.id ?: -1L, "", isRoot)
        }
    }

    /**
     * GenericId params with an id of 0 or more open that event. A negative id, for example -5, a
     * missing id or another params subtype falls through the Elvis to the events list.
     */
    private fun handleEvents(
        deepLinkNavigation: DeepLinkNavigation,
        args: DeepLinkArguments,
        isRoot: Boolean
    ) {
        (args.params as? DeepLinkParams.GenericId)?.id?.takeIf { it >= 0 }?.let { eventId ->
            deepLinkNavigation.deepLinkHandler.openEvent(eventId, isRoot)
        }
            ?: deepLinkNavigation.deepLinkHandler.openEvents(isRoot)
    }

    /**
     * Articles open only when the params carry an id; without one nothing happens.
     */
    private fun handleArticles(
        deepLinkNavigation: DeepLinkNavigation,
        args: DeepLinkArguments,
        isRoot: Boolean
    ) {
        args.params.id?.let { articleId ->
            deepLinkNavigation.deepLinkHandler.openArticles(articleId, isRoot)
        }
    }

    /**
     * Only HashTag params with a non-null tag open anything.
     */
    private fun handleHashTags(
        deepLinkNavigation: DeepLinkNavigation,
        args: DeepLinkArguments,
        isRoot: Boolean
    ) {
        (args.params as? DeepLinkParams.HashTag)?.hashTag?.let { hashTag ->
            deepLinkNavigation.deepLinkHandler.openHashTag(hashTag, isRoot)
        }
    }

    private fun handleWalkThrough(
        deepLinkNavigation: DeepLinkNavigation,
        args: DeepLinkArguments,
        isRoot: Boolean
    ) {
        deepLinkNavigation.deepLinkHandler.openWalkthrough()
    }

    private fun handleCourseSelected(
        deepLinkNavigation: DeepLinkNavigation,
        args: DeepLinkArguments,
        isRoot: Boolean
    ) {
        // The course id reaches LMS navigation as a string. isRoot and the link's navigation
        // object are not used.
        args.params.id?.let {
            lmsNavigation.navigateToCourse(it.toString())
        }
    }

    private fun handleCoursesSelected(
        deepLinkNavigation: DeepLinkNavigation,
        args: DeepLinkArguments,
        isRoot: Boolean
    ) {
        // Only a second segment equal to "my" opens the enrolled courses; any other courses link
        // does nothing. This reads the params' path, not args.path.
        if (args.params.path.segments.getOrNull(1) == "my") {
            lmsNavigation.navigateToCourses(CourseType.ENROLLED)
        }
    }

    private fun handleLandingSection(
        deepLinkNavigation: DeepLinkNavigation,
        args: DeepLinkArguments,
        isRoot: Boolean
    ) {
        deepLinkNavigation.deepLinkHandler.selectHomeTab(isRoot)
    }

    private fun handleMembersDirectory(
        deepLinkNavigation: DeepLinkNavigation,
        args: DeepLinkArguments,
        isRoot: Boolean
    ) {
        deepLinkNavigation.deepLinkHandler.openMembers(isRoot)
    }

    private fun handleFriends(
        deepLinkNavigation: DeepLinkNavigation,
        args: DeepLinkArguments,
        isRoot: Boolean
    ) {
        // A friend id takes priority over the path. Otherwise a second segment "requests" opens
        // messages tab 2, and anything else opens followers.
        val friendId = (args.params as? DeepLinkParams.Friends)?.friendId

        when {
            friendId != null -> deepLinkNavigation.navigationHandler.openProfile(friendId.toString())
            args.path.segments.size > 1 && args.path.segments[1] == "requests" -> {
                deepLinkNavigation.deepLinkHandler.openMessagesTab(tabPosition = 2, isRoot = isRoot)
            }
            else -> deepLinkNavigation.deepLinkHandler.openFollowers()
        }
    }

    private fun handleMessages(
        deepLinkNavigation: DeepLinkNavigation,
        args: DeepLinkArguments,
        isRoot: Boolean
    ) {
        val params = args.params
        // Non-Messages params open nothing. With a thread id that thread opens; otherwise messages
        // tab 0 opens.
        if (params is DeepLinkParams.Messages) {
            val threadId = params.threadId
            if (threadId != null) {
                deepLinkNavigation.deepLinkHandler.openMessages(threadId, isRoot)
            } else {
                deepLinkNavigation.deepLinkHandler.openMessagesTab(tabPosition = 0, isRoot = isRoot)
            }
        }
    }

    private fun handleGroupDashboard(
        deepLinkNavigation: DeepLinkNavigation,
        args: DeepLinkArguments,
        isRoot: Boolean
    ) {
        deepLinkNavigation.deepLinkHandler.openGroupDashboard(isRoot)
    }

    private fun handleUsers(
        deepLinkNavigation: DeepLinkNavigation,
        args: DeepLinkArguments,
        isRoot: Boolean
    ) {
        val userId = args.params.id?.toString()
        // For a path whose third segment is "badges" and fourth is b, showBadges is true and badge
        // is b. With a params id of 42, badge b then opens on profile "42".
        val showBadges = args.path.segments.getOrNull(2) == "badges"
        val badge = args.path.segments.getOrNull(3)

        // A badge path without a user id opens nothing. A path without a badge segment falls back
        // to the own profile when the id is missing.
        if (showBadges && badge != null) {
            if (userId != null) {
                deepLinkNavigation.navigationHandler.openProfileBadge(userId, badge)
            }
        } else {
            userId?.let { deepLinkNavigation.navigationHandler.openProfile(it) }
               ?: deepLinkNavigation.navigationHandler.openMyProfile()
        }
    }

    private fun handleSearch(
        deepLinkNavigation: DeepLinkNavigation,
        args: DeepLinkArguments,
        isRoot: Boolean
    ) {
        // A missing query parameter becomes an empty string, so search still opens, with no text.
        val query = args.path.queryParams["query"].orEmpty()
        deepLinkNavigation.deepLinkHandler.openSearch(query, isRoot)
    }

    private fun handleSearchMembers(
        deepLinkNavigation: DeepLinkNavigation,
        args: DeepLinkArguments,
        isRoot: Boolean
    ) {
        // Same query rule as general search, but the member search screen opens.
        val query = args.path.queryParams["query"].orEmpty()
        deepLinkNavigation.deepLinkHandler.openMemberSearch(query, isRoot)
    }

    private fun handleSettings(
        deepLinkNavigation: DeepLinkNavigation,
        args: DeepLinkArguments,
        isRoot: Boolean
    ) {
        deepLinkNavigation.deepLinkHandler.openSettings()
    }

    private fun handleChangePassword(
        deepLinkNavigation: DeepLinkNavigation,
        args: DeepLinkArguments,
        isRoot: Boolean
    ) {
        // The second path segment is passed through as the route. A path with one segment or none
        // opens nothing.
        args.path.segments.getOrNull(1)?.let { changePasswordRoute ->
            deepLinkNavigation.deepLinkHandler.openChangePassword(changePasswordRoute)
        }
    }

    private fun handleUnknown(
        deepLinkNavigation: DeepLinkNavigation,
        args: DeepLinkArguments,
        isRoot: Boolean
    ) {
        // Unrecognised links fall back to the home tab, the same action a landing-section link
        // takes.
        deepLinkNavigation.deepLinkHandler.selectHomeTab(isRoot)
    }
}
