/*
 * Adapts a Kotlin Function1 to an RxJava Consumer whose accept routes each value to one of thirty
 * static methods, chosen by an integer kind fixed at construction. Each method receives the stored
 * function, cast to the type that case expects, and the incoming value. One class thus stands in
 * for many separate consumer types, so whoever creates one must pair each kind with a function of
 * the matching type. Kind values 0 to 28 select one case each; every other value falls to the
 * default.
 */
package uk.co.valroro.feature.configuration.data;

import app.callbacks2.TaggedInvoker;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.analytics.DispatchingFunction;
import uk.co.valroro.feature.configuration.domain.InMemoryCacheKt;
import uk.co.valroro.feature.deeplink.MultiFunctionDispatcher;
import uk.co.valroro.feature.event.data.UpdateEventRsvp;
import uk.co.valroro.feature.event.domain.RescheduleAlarmsCallback;
import uk.co.valroro.feature.event.domain.RescheduleEventAlarms;
import uk.co.valroro.feature.event.ui.EventListViewModel;
import uk.co.valroro.feature.event.ui.EventListViewModelCallback;
import uk.co.valroro.feature.event.ui.EventRefreshState;
import uk.co.valroro.feature.event.ui.EventsViewModel;
import uk.co.valroro.feature.folder.data.ApiMediaLibrarySessionCallback;
import uk.co.valroro.feature.folder.data.MediaItemFunction;
import uk.co.valroro.feature.folder.data.PrepareMediaItems;
import uk.co.valroro.feature.folder.ui.main.ArchiveViewModel;
import uk.co.valroro.feature.folder.ui.main.ArchiveViewModelResultHandler;
import uk.co.valroro.feature.folder.ui.main.FoldersScreenViewModelImpl;
import uk.co.valroro.feature.folder.ui.main.FunctionDispatcher;
import uk.co.valroro.feature.folder.ui.player.PlayerViewStateStream;
import uk.co.valroro.feature.iap.data.NetworkGetInAppProducts;
import uk.co.valroro.feature.livestream.ui.LiveStreamBanner;
import uk.co.valroro.feature.livestream.ui.LiveStreamBannerHandler;
import uk.co.valroro.feature.livestream.ui.LiveStreamNavigation;
import uk.co.valroro.feature.lms.ui.course.CourseDetailsFunction;
import uk.co.valroro.feature.lms.ui.course.CourseDetailsViewModel;

public final class DispatchingConsumer implements Consumer {

    /**
     * Fixed for the lifetime of the consumer; accept reads it on every call, so one instance
     * always dispatches to the same target.
     */
    public final int kind;

    /**
     * Declared as plain Function1 but each case casts it to a narrower type; a function of the
     * wrong type for the chosen kind fails with ClassCastException on the first accept, not at
     * construction.
     */
    public final Function1 function;

    /**
     * The function comes first and kind second, the reverse of the field order; the two parameter
     * types differ, so swapping them at a call site does not compile.
     */
    public DispatchingConsumer(Function1 lVar, int i10) {
        this.kind = i10;
        this.function = lVar;
    }

    // kind selects the target that receives the value together with the function
    @Override
    public final void accept(Object obj) {
        // Both fields are read into locals once, so every case works from the same pair.
        int i10 = this.kind;
        Function1 lVar = this.function;
        switch (i10) {
            case 0:
                // Kind 0 hands the value to GetProfileHeaderLogo in this package, with the
                // function cast to DispatchingFunction.
                GetProfileHeaderLogo.forwardValue((DispatchingFunction) lVar, obj);
                break;
            case 1:
                InMemoryCacheKt.forwardValue((DispatchFunction) lVar, obj);
                break;
            case 2:
                UpdateEventRsvp.forwardValue((DispatchFunction) lVar, obj);
                break;
            case 3:
                // Kinds 3 and 4 both target RescheduleEventAlarms with the same callback type but
                // call different methods, so the two kinds are not interchangeable.
                RescheduleEventAlarms.forwardValue((RescheduleAlarmsCallback) lVar, obj);
                break;
            case 4:
                RescheduleEventAlarms.relayValue((RescheduleAlarmsCallback) lVar, obj);
                break;
            case 5:
                EventListViewModel.forwardValue((EventListViewModelCallback) lVar, obj);
                break;
            case 6:
                // Kinds 6, 7 and 8 share EventsViewModel and MultiFunctionDispatcher; kinds 9 and
                // 10 use the same class with EventRefreshState instead.
                EventsViewModel.forwardValue((MultiFunctionDispatcher) lVar, obj);
                break;
            case 7:
                EventsViewModel.relayValue((MultiFunctionDispatcher) lVar, obj);
                break;
            case 8:
                EventsViewModel.passValue((MultiFunctionDispatcher) lVar, obj);
                break;
            case 9:
                EventsViewModel.emitValue((EventRefreshState) lVar, obj);
                break;
            case 10:
                EventsViewModel.deliverValue((EventRefreshState) lVar, obj);
                break;
            case 11:
                ApiMediaLibrarySessionCallback.forwardValue((MultiFunctionDispatcher) lVar, obj);
                break;
            case 12:
                ApiMediaLibrarySessionCallback.relayValue((MultiFunctionDispatcher) lVar, obj);
                break;
            case 13:
                ApiMediaLibrarySessionCallback.passValue((TaggedInvoker) lVar, obj);
                break;
            case 14:
                PrepareMediaItems.forwardValue((TaggedInvoker) lVar, obj);
                break;
            case 15:
                PrepareMediaItems.relayValue((MediaItemFunction) lVar, obj);
                break;
            case 16:
                ArchiveViewModel.forwardValue((ArchiveViewModelResultHandler) lVar, obj);
                break;
            case 17:
                ArchiveViewModel.relayValue((FunctionDispatcher) lVar, obj);
                break;
            case 18:
                FoldersScreenViewModelImpl.forwardValue((DispatchFunction) lVar, obj);
                break;
            case 19:
                // Kinds 19 to 23 all cast to FunctionDispatcher and call five different methods on
                // PlayerViewStateStream.
                PlayerViewStateStream.forwardValue((FunctionDispatcher) lVar, obj);
                break;
            case 20:
                PlayerViewStateStream.relayValue((FunctionDispatcher) lVar, obj);
                break;
            case 21:
                PlayerViewStateStream.passValue((FunctionDispatcher) lVar, obj);
                break;
            case 22:
                PlayerViewStateStream.emitValue((FunctionDispatcher) lVar, obj);
                break;
            case 23:
                PlayerViewStateStream.deliverValue((FunctionDispatcher) lVar, obj);
                break;
            case 24:
                NetworkGetInAppProducts.forwardValue((TaggedInvoker) lVar, obj);
                break;
            case 25:
                LiveStreamBanner.ViewModel.forwardValue((LiveStreamBannerHandler) lVar, obj);
                break;
            case 26:
                LiveStreamNavigation.ViewModel.forwardValue((DispatchFunction) lVar, obj);
                break;
            case 27:
                CourseDetailsViewModel.forwardValue((CourseDetailsFunction) lVar, obj);
                break;
            case 28:
                CourseDetailsViewModel.relayValue((CourseDetailsFunction) lVar, obj);
                break;
            // Any kind outside 0 to 28, negative values included, lands here, so a wrong kind
            // raises no error at this point and instead reaches CourseDetailsViewModel with a cast
            // to CourseDetailsFunction.
            default:
                CourseDetailsViewModel.passValue((CourseDetailsFunction) lVar, obj);
                break;
        }
    }
}
