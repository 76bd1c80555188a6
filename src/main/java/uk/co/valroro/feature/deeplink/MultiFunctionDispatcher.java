/*
 * Routes a single Kotlin Function1 call to one of thirty static functions across the deep link,
 * event, folder and archive code. The function is chosen by the integer id given at construction.
 * invoke casts the argument to the type the chosen function takes and returns that function's
 * result unchanged, so one class can stand in for many small function objects.
 */
package uk.co.valroro.feature.deeplink;

import androidx.media3.common.MediaItem;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

import org.joda.time.LocalDate;

import uk.co.valroro.feature.event.data.EventDto;
import uk.co.valroro.feature.event.data.EventMapper;
import uk.co.valroro.feature.event.data.EventsDto;
import uk.co.valroro.feature.event.data.NetworkGetEvent;
import uk.co.valroro.feature.event.data.SetEventsRsvp;
import uk.co.valroro.feature.event.domain.Event;
import uk.co.valroro.feature.event.domain.EventFilter;
import uk.co.valroro.feature.event.domain.IsLivestreamAvailable;
import uk.co.valroro.feature.event.domain.OnEventRsvpChanged;
import uk.co.valroro.feature.event.ui.EventFilterGroup;
import uk.co.valroro.feature.event.ui.EventListViewModel;
import uk.co.valroro.feature.event.ui.EventsViewModel;
import uk.co.valroro.feature.folder.data.ApiMediaLibrarySessionCallback;
import uk.co.valroro.feature.folder.data.ArchiveRepositoryV3;
import uk.co.valroro.feature.folder.data.PrepareMediaItems;
import uk.co.valroro.feature.folder.domain.Folder;
import uk.co.valroro.feature.folder.ui.main.ArchiveViewModel;
import uk.co.valroro.feature.livestream.data.LiveStreamState;
import uk.co.valroro.lib.pubnub.ChannelPresence;

// Shared function object; functionId selects which static function receives the argument.
public final class MultiFunctionDispatcher implements Function1 {
    /**
     * Fixed at construction. Ids 0 to 28 map to explicit cases, and every other value, negatives
     * included, falls to the default branch.
     */
    public final int functionId;

    public MultiFunctionDispatcher(int functionId) {
        this.functionId = functionId;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object argument) {
        // Each case casts before calling, so an argument of the wrong runtime type for the id
        // throws a ClassCastException. For example, id 7 expects an Event and returns
        // SetEventsRsvp.isRsvpEligible(event), while id 7 given a Folder fails at the cast.
        switch (this.functionId) {
            case 0:
                // Ids 0 to 3 all take a DeepLinkPath and differ only in which DeepLinkParams
                // parser runs.
                return DeepLinkParams.parseWall((DeepLinkPath) argument);
            case 1:
                return DeepLinkParams.parseWallByTag((DeepLinkPath) argument);
            case 2:
                return DeepLinkParams.parseArchive((DeepLinkPath) argument);
            case 3:
                return DeepLinkParams.parseHashTag((DeepLinkPath) argument);
            case 4:
                return EventMapper.mapGroupRestrictions((EventDto.GroupRestrictions) argument);
            case 5:
                return NetworkGetEvent.collectEventIdSet((EventsDto) argument);
            case 6:
                // Ids 6 and 27 take a raw Object array, so callers must pass the array itself
                // rather than a List.
                return SetEventsRsvp.zipRsvpResponses((Object[]) argument);
            case 7:
                return SetEventsRsvp.isRsvpEligible((Event) argument);
            case 8:
                return SetEventsRsvp.mapEventToId((Event) argument);
            case 9:
                return EventFilter.Date.Factory.mapLocalDateLabel((LocalDate) argument);
            case 10:
                return EventFilter.Date.Factory.mapLocalDate((LocalDate) argument);
            case 11:
                return IsLivestreamAvailable.mapAvailability((Map) argument);
            case 12:
                return OnEventRsvpChanged.fromArguments((DeepLinkArguments) argument);
            case 13:
                return EventFilterGroup.mapDateFilter((EventFilter.Date) argument);
            case 14:
                return EventListViewModel.onRsvpChangeError$lambda$13((Throwable) argument);
            case 15:
                // A null argument passes every cast and reaches the target unchecked, here and in
                // the other cases.
                return EventsViewModel.reminderLabelResource$lambda$28((Long) argument);
            case 16:
                return EventsViewModel.logRsvpErrorBridge((Throwable) argument);
            case 17:
                return EventsViewModel.logAvailabilityBridge((Boolean) argument);
            case 18:
                return EventsViewModel.logLiveStreamStatusBridge((LiveStreamState) argument);
            case 19:
                return EventsViewModel.logRsvpErrorCallback((Throwable) argument);
            case 20:
                return EventsViewModel.logPresenceBridge((ChannelPresence) argument);
            case 21:
                return EventsViewModel.logObserveControlErrorBridge((Throwable) argument);
            case 22:
                return ApiMediaLibrarySessionCallback.logFailure((Throwable) argument);
            case 23:
                return ApiMediaLibrarySessionCallback.logAddMediaItems$lambda$3((List) argument);
            case 24:
                return ApiMediaLibrarySessionCallback.logAddMediaItems$lambda$4((List) argument);
            case 25:
                return ArchiveRepositoryV3.markFolder((Folder) argument);
            case 26:
                return PrepareMediaItems.hasPlaybackUri((MediaItem) argument);
            case 27:
                return PrepareMediaItems.flattenArray((Object[]) argument);
            case 28:
                // Id 28 is the only case with no cast, so any object is accepted and type checks
                // are left to toMediaItem.
                return PrepareMediaItems.toMediaItem(argument);
            default:
                // Reached for id 29 and for any id outside 0 to 28. An unexpected id therefore
                // calls applyConnectionPair and fails at the Boolean cast unless the argument
                // happens to be a Boolean.
                return ArchiveViewModel.applyConnectionPair((Boolean) argument);
        }
    }
}
