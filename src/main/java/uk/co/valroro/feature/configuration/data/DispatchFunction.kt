/*
 * Routes one callback argument to the handler picked by an integer kind, so a single Function1
 * type can stand in for many unrelated lambdas. The constructor fixes both the receiver-like
 * target and the kind, and each invoke casts target and argument to the types that kind expects
 * before calling a static-style handler. For some kinds the target is not an owning object but
 * captured data, such as library params, a player, an int array, a map, a live-stream state, a
 * lesson or a view state. A few kinds run their logic inline and return Unit instead of
 * delegating.
 */
package uk.co.valroro.feature.configuration.data

import android.content.Intent
import androidx.media3.common.Player
import androidx.media3.session.MediaLibraryService
import io.reactivex.disposables.Disposable
import java.util.concurrent.atomic.AtomicReference
import uk.co.valroro.disciple.core.kernel.list.EndlessList
import uk.co.valroro.feature.account.data.SearchFiltersDto
import uk.co.valroro.feature.configuration.domain.setCachedValue
import uk.co.valroro.feature.deeplink.DeepLinkExecutorImpl
import uk.co.valroro.feature.event.data.NetworkGetEvent
import uk.co.valroro.feature.event.data.UpdateEventRsvp
import uk.co.valroro.feature.event.domain.Event
import uk.co.valroro.feature.folder.data.ApiMediaLibrarySessionCallback
import uk.co.valroro.feature.folder.data.ArchiveRepositoryV3
import uk.co.valroro.feature.folder.domain.Asset
import uk.co.valroro.feature.folder.domain.Folder
import uk.co.valroro.feature.folder.ui.main.ArchiveViewModel
import uk.co.valroro.feature.folder.ui.main.FolderFeedPresenter
import uk.co.valroro.feature.folder.ui.main.FoldersScreenViewModelImpl
import uk.co.valroro.feature.folder.ui.main.UiFolderEntityAdapter
import uk.co.valroro.feature.folder.ui.player.FolderPlayerConnection
import uk.co.valroro.feature.folder.ui.player.PlayerViewStateStream
import uk.co.valroro.feature.gif.ui.GiphyActivity
import uk.co.valroro.feature.gif.ui.GiphyViewModel
import uk.co.valroro.feature.group.ui.SelectGroupNavigation
import uk.co.valroro.feature.home.ui.AppStateViewObserver
import uk.co.valroro.feature.iap.data.NetworkGetInAppProducts
import uk.co.valroro.feature.invite.ui.InviteFragment
import uk.co.valroro.feature.livestream.data.LiveStreamState
import uk.co.valroro.feature.livestream.ui.LiveStreamBanner
import uk.co.valroro.feature.livestream.ui.LiveStreamNavigation
import uk.co.valroro.feature.lms.data.GetCourseMembers
import uk.co.valroro.feature.lms.data.GetCourses
import uk.co.valroro.feature.lms.data.MemberDto
import uk.co.valroro.feature.lms.data.CourseDto
import uk.co.valroro.feature.lms.domain.Course
import uk.co.valroro.feature.lms.domain.CourseType
import uk.co.valroro.feature.lms.domain.Lesson
import uk.co.valroro.feature.lms.ui.courses.CourseListAdapter
import uk.co.valroro.feature.lms.ui.courses.CourseListFragment
import uk.co.valroro.feature.lms.ui.courses.CourseListViewModel
import uk.co.valroro.feature.lms.ui.courses.CourseTabListAdapter
import uk.co.valroro.feature.lms.ui.lesson.LessonDetailsViewModel
import uk.co.valroro.feature.lms.ui.members.MembersListFragment
import uk.co.valroro.feature.member.data.FiltersDataSource
import uk.co.valroro.feature.paywall.ui.PaywallNavigation
import uk.co.valroro.feature.post.data.PostResponseDto
import uk.co.valroro.lib.pagination.domain.Page
import uk.co.valroro.lib.resources.R
import uk.co.valroro.ui.Snackbars

// Shared callback that forwards its argument to one of several handlers, chosen by kind.
class DispatchFunction(val target: Any?, val kind: Int) : Function1<Any?, Any?> {
    /**
     * The generic casts (AtomicReference<Any?>, List<Asset>) cannot check their type arguments at
     * runtime, so a wrong element type only fails later, when an element is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> NetworkGetConfiguration.onConfigReceived(target as NetworkGetConfiguration, p1 as ConfigDto)
        // Calls the setCachedValue extension on the reference itself; the argument is passed
        // through without a cast.
        1 -> (target as AtomicReference<Any?>).setCachedValue(p1)
        2 -> DeepLinkExecutorImpl.deferredPost(target as DeepLinkExecutorImpl, p1 as PostResponseDto)
        3 -> NetworkGetEvent.loadEventRsvpSingle(target as NetworkGetEvent, p1 as Event)
        4 -> UpdateEventRsvp.scheduleAlarmFor(target as UpdateEventRsvp, p1 as Event)
        // Here the captured target is the LibraryParams of the request, paired with the loaded
        // asset list.
        5 -> ApiMediaLibrarySessionCallback.toLibraryResult(target as MediaLibraryService.LibraryParams, p1 as List<Asset>)
        6 -> ArchiveRepositoryV3.onFolderError(target as ArchiveRepositoryV3, p1 as Throwable)
        7 -> FolderFeedPresenter.onPdfResult(target as FolderFeedPresenter, p1 as ArchiveViewModel.OnOpenPdf)
        8 -> FoldersScreenViewModelImpl.sendFolderView(target as FoldersScreenViewModelImpl, p1 as Folder)
        9 -> UiFolderEntityAdapter.handleAssetClick(target as UiFolderEntityAdapter, p1 as Asset)
        // The target is the Player and the argument a Boolean flag; the handler builds its result
        // from both.
        10 -> FolderPlayerConnection.createPlayingUpdate(target as Player, p1 as Boolean)
        // The IntArray target is the set of event codes used to filter the incoming pair.
        11 -> PlayerViewStateStream.filterByEventsStatic(target as IntArray, p1 as Pair<*, *>)
        12 -> GiphyActivity.showResults(target as GiphyActivity, p1 as EndlessList<*>)
        13 -> GiphyViewModel.onResultsLoaded(target as GiphyViewModel, p1 as EndlessList<*>)
        14 -> SelectGroupNavigation.onResult(target as SelectGroupNavigation, p1 as Result<*>)
        // Handles the startup paid-plan check inline rather than through a handler on the
        // observer.
        15 -> (target as AppStateViewObserver).let {
            val hasPaidPlans = p1 as Boolean
            // Opens the paywall only when the flag is true, tagged with the STARTUP source type
            // and GROUP source id; false does nothing.
            if (hasPaidPlans) it.paywallNavigation.invoke(
                PaywallNavigation.Args(
                    sourceType = PaywallNavigation.SourceType.STARTUP,
                    sourceId = PaywallNavigation.SourceId.GROUP
                )
            )
            // Returns Unit whether or not the paywall was opened.
            Unit
        }
        // The map target is passed together with the product list to build the mapped result.
        16 -> NetworkGetInAppProducts.mapProductDetails(target as Map<*, *>, p1 as List<*>)
        17 -> {
            (target as Snackbars).showTextSnackbar(p1 as String)
            Unit
        }
        18 -> {
            // Builds a plain-text share intent for the invite link inline.
            val fragment = target as InviteFragment
            val link = p1 as String
            val intent = Intent("android.intent.action.SEND")
            intent.type = "text/plain"
            // Title and subject are left empty, so the link in EXTRA_TEXT is the only content
            // shared.
            intent.putExtra("android.intent.extra.TITLE", "")
            intent.putExtra("android.intent.extra.SUBJECT", "")
            intent.putExtra("android.intent.extra.TEXT", link)
            // requireActivity throws IllegalStateException if the fragment is not attached; the
            // chooser title comes from the share_invite_title string resource.
            fragment.requireActivity().startActivity(
                Intent.createChooser(intent, fragment.requireActivity().getString(R.string.share_invite_title))
            )
            Unit
        }
        // The captured live-stream state is paired with each incoming page.
        19 -> LiveStreamBanner.ViewModel.pairStateWithGroup(target as LiveStreamState, p1 as Page<*>)
        20 -> LiveStreamNavigation.ViewModel.onSubscribed(target as LiveStreamNavigation.ViewModel, p1 as Disposable)
        21 -> GetCourseMembers.toMembersPage(target as GetCourseMembers, p1 as MemberDto.ListResponse)
        22 -> GetCourses.toCoursePage(target as GetCourses, p1 as CourseDto.ListResponse)
        23 -> CourseListFragment.onCourseTypeSelected(target as CourseListFragment.Presenter, p1 as CourseType)
        24 -> CourseListViewModel.onPaginationMeta(target as CourseListViewModel, p1 as Pair<*, *>)
        // The argument is a Unit retry signal, so only the adapter target carries information.
        25 -> CourseTabListAdapter.ViewHolder.onRetryEvent(target as CourseListAdapter, p1 as Unit)
        // Combines the captured lesson with the newly received lesson.
        26 -> LessonDetailsViewModel.bridgeCombineState(target as Lesson, p1 as Lesson)
        27 -> LessonDetailsViewModel.bridgePairStateCourse(target as LessonDetailsViewModel.State, p1 as Course)
        28 -> MembersListFragment.onSearchQueryChanged(target as MembersListFragment, p1 as String)
        else -> FiltersDataSource.convertSearchFilters(target as FiltersDataSource, p1 as SearchFiltersDto)
    }
}
