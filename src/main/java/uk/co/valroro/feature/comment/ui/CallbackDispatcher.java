/*
 * Routes RxJava mapping, swipe-to-refresh and chip-selection callbacks to static handlers for
 * comments, configuration, deep links, events and the media library, so one class serves many call
 * sites. Each instance holds a receiver and an integer id fixed at construction. The id picks both
 * the handler and the type the receiver is cast to, so the two must be created as a matching pair
 * or the cast throws ClassCastException at call time. The one-argument apply and onRefresh read
 * the id, while the two-argument apply and onCheckedChanged ignore it and use only the receiver.
 */
package uk.co.valroro.feature.comment.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.chip.ChipGroup;

import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

import java.util.List;

import app.dispatch2.CapturedArgsFunction;

import uk.co.valroro.compose.ScreenComposable;
import uk.co.valroro.compose.molecule.DispatchingFunction1;
import uk.co.valroro.feature.analytics.DelegateFunction;
import uk.co.valroro.feature.analytics.DispatchingFunction;
import uk.co.valroro.feature.configuration.data.DispatchFunction;
import uk.co.valroro.feature.configuration.data.GetAppIcons;
import uk.co.valroro.feature.configuration.data.GetProfileHeaderLogo;
import uk.co.valroro.feature.configuration.data.IsPremiumAppImpl;
import uk.co.valroro.feature.configuration.data.NetworkGetConfiguration;
import uk.co.valroro.feature.deeplink.DeepLinkExecutorImpl;
import uk.co.valroro.feature.deeplink.MultiFunctionDispatcher;
import uk.co.valroro.feature.event.data.NetworkGetEvent;
import uk.co.valroro.feature.event.data.NetworkGetEvents;
import uk.co.valroro.feature.event.data.SetEventsRsvp;
import uk.co.valroro.feature.event.data.UpdateEventRsvp;
import uk.co.valroro.feature.event.domain.IsLivestreamAvailable;
import uk.co.valroro.feature.event.domain.OnEventRsvpChanged;
import uk.co.valroro.feature.event.ui.EventFilterGroup;
import uk.co.valroro.feature.event.ui.EventFilterState;
import uk.co.valroro.feature.event.ui.EventListFragment;
import uk.co.valroro.feature.event.ui.EventListViewModel;
import uk.co.valroro.feature.event.ui.EventRefreshState;
import uk.co.valroro.feature.event.ui.EventViewFragment;
import uk.co.valroro.feature.event.ui.EventsViewModel;
import uk.co.valroro.feature.folder.data.ApiMediaLibrarySessionCallback;
import uk.co.valroro.feature.folder.data.ArchiveRepositoryV3;

public final class CallbackDispatcher implements Function, ChipGroup.OnCheckedStateChangeListener, SwipeRefreshLayout.OnRefreshListener, BiFunction {
    /**
     * Selects the handler in the one-argument apply and in onRefresh. The two-argument apply and
     * onCheckedChanged never read it.
     */
    public final int caseId;
    /**
     * Passed as the first argument to every handler. Its runtime type must match the class that
     * the chosen id casts it to.
     */
    public final Object receiver;

    public CallbackDispatcher(Object obj, int i) {
        this.caseId = i;
        this.receiver = obj;
    }

    @Override // io.reactivex.functions.Function
    public Object apply(Object obj) {
        int i = this.caseId;
        Object receiver = this.receiver;
        // Ids with no case here, such as 20, 21, 23 and 24, reach the default branch along with
        // any other unlisted value. There the receiver is cast for the archive response mapper.
        switch (i) {
            case 0:
                // Ids 0 to 2 serve the comments view model. Ids 1 and 2 take a
                // CreateCommentBatchHandler as receiver, which carries the comment creation
                // request for the upload batch.
                return CommentsViewModel.applyCommentMapper((CapturedArgsFunction) receiver, obj);
            case 1:
                return CommentsViewModel.mapUploadBatch((CreateCommentBatchHandler) receiver, obj);
            case 2:
                return CommentsViewModel.mapUploadBatchResult((CreateCommentBatchHandler) receiver, obj);
            case 3:
                // Ids 3 to 7 map configuration results and deep-link results, each with its own
                // receiver type.
                return GetAppIcons.mapAppIcons((DispatchingFunction1) receiver, obj);
            case 4:
                return GetProfileHeaderLogo.mapHeaderLogo((DelegateFunction) receiver, obj);
            case 5:
                return IsPremiumAppImpl.mapPremiumFlag((DelegateFunction) receiver, obj);
            case 6:
                return NetworkGetConfiguration.mapConfiguration((DispatchFunction) receiver, obj);
            case 7:
                return DeepLinkExecutorImpl.mapDeepLinkResult((DispatchFunction) receiver, obj);
            // Ids 8 to 19 cover a single event, event lists, RSVP changes and livestream
            // availability. Several of these cases share a receiver type but call different
            // mappers, so the id, not the receiver type, decides which mapping runs.
            case 8:
                return NetworkGetEvent.mapEventResponse((CapturedArgsFunction) receiver, obj);
            case 9:
                return NetworkGetEvent.mapEventConfiguration((DispatchFunction) receiver, obj);
            case 10:
                return NetworkGetEvent.mapEventResult((CapturedArgsFunction) receiver, obj);
            case 11:
                return NetworkGetEvent.mapEventLink((MultiFunctionDispatcher) receiver, obj);
            case 12:
                return NetworkGetEvent.mapEventItem((CapturedArgsFunction) receiver, obj);
            case 13:
                return NetworkGetEvents.mapEventsResponse((CapturedArgsFunction) receiver, obj);
            case 14:
                return NetworkGetEvents.mapEventsResult((CapturedArgsFunction) receiver, obj);
            case 15:
                return SetEventsRsvp.mapRsvpResult((MultiFunctionDispatcher) receiver, obj);
            case 16:
                return SetEventsRsvp.mapRsvpResponse((DispatchingFunction) receiver, obj);
            case 17:
                return UpdateEventRsvp.mapRsvpUpdate((DispatchingFunction) receiver, obj);
            case 18:
                return IsLivestreamAvailable.mapLivestreamAvailability((MultiFunctionDispatcher) receiver, obj);
            case 19:
                return OnEventRsvpChanged.mapRsvpChange((MultiFunctionDispatcher) receiver, obj);
            case 22:
                return EventListViewModel.mapEventList((DispatchingFunction) receiver, obj);
            // Ids 25 and 26 pass a filter-state or refresh-state object as the receiver into the
            // events view model.
            case 25:
                return EventsViewModel.mapFilterState((EventFilterState) receiver, obj);
            case 26:
                return EventsViewModel.mapRefreshState((EventRefreshState) receiver, obj);
            case 27:
                // Ids 27 and 28 map media library items and their children.
                return ApiMediaLibrarySessionCallback.mapMediaItems((MultiFunctionDispatcher) receiver, obj);
            case 28:
                return ApiMediaLibrarySessionCallback.mapMediaChildren((DispatchFunction) receiver, obj);
            default:
                return ArchiveRepositoryV3.mapArchiveResponse((DispatchingFunction) receiver, obj);
        }
    }

    @Override // io.reactivex.functions.BiFunction
    public Object apply(Object obj, Object obj2) {
        // Every instance used as a BiFunction must hold a ScreenComposable receiver. Both inputs
        // are forwarded in the order they arrive.
        return EventListViewModel.invokeBuilder((ScreenComposable) this.receiver, obj, obj2);
    }

    @Override // com.google.android.material.chip.ChipGroup.OnCheckedStateChangeListener
    public void onCheckedChanged(ChipGroup chipGroup, List list) {
        // The receiver must be an EventFilterGroup. The chip group and the checked list are passed
        // straight through.
        EventFilterGroup.onChipsChecked((EventFilterGroup) this.receiver, chipGroup, list);
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public void onRefresh() {
        // Only id 21 refreshes the event list. Any other id, including those also used for
        // mapping, treats the receiver as the event view fragment.
        switch (this.caseId) {
            case 21:
                EventListFragment.onListRefresh((EventListFragment) this.receiver);
                return;
            default:
                EventViewFragment.onResumeRefresh((EventViewFragment) this.receiver);
                return;
        }
    }
}
