/*
 * Acts as both an RxJava Predicate and an RxJava Function, with one selector steering whichever
 * method is called. test has its own cases for 0, 2 and 6, and apply has cases for 1, 3 to 5, 7 to
 * 10 and 12 to 16. Any other selector reaches the default branch of the method called. Both
 * methods delegate to static helpers in AudienceStream, HostStream, LivestreamChatSession,
 * PubNubInterop.Session or the role-update class, and each helper casts the stored function to the
 * type it takes.
 */
package uk.co.valroro.feature.livestream.ui.viewmodel;

import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.folder.ui.player.PlayerStreamCallback;
import uk.co.valroro.feature.livestream.data.CallbackDispatcher;
import uk.co.valroro.feature.livestream.ui.compose.LivestreamCallbackRouter;

public final class SwitchPredicateFunction implements Predicate, Function {
    public final int kind;
    /**
     * Held as Function1 and cast per branch to a mapper, error handler, dispatcher, router,
     * callback or SwitchInvoker; the match is checked only when a value is processed.
     */
    public final Function1 function;

    public SwitchPredicateFunction(Function1 function, int kind) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public Object apply(Object obj) {
        switch (this.kind) {
            case 1:
                return AudienceStream.applyErrorHandler((AudienceStreamErrorHandler) this.function, obj);
            case 3:
                return AudienceStream.mapStream((AudienceStreamMapper) this.function, obj);
            case 4:
                return AudienceStream.mapStreamState((AudienceStreamMapper) this.function, obj);
            case 5:
                return AudienceStream.mapStreamUpdate((AudienceStreamMapper) this.function, obj);
            case 7:
                return AudienceStream.applyFunction(obj, this.function);
            case 8:
                return AudienceStream.applyErrorDispatcher((ErrorDispatcher) this.function, obj);
            case 9:
                return AudienceStream.applyCallbackDispatcher((CallbackDispatcher) this.function, obj);
            case 10:
                // Selectors 8, 10 and 12 all take an ErrorDispatcher but reach three different
                // helpers, so swapping these numbers changes how errors are handled.
                return AudienceStream.resumeOnError((ErrorDispatcher) this.function, obj);
            case 12:
                return AudienceStream.retryOnError((ErrorDispatcher) this.function, obj);
            case 13:
                return AudienceStream.applyInvoker((SwitchInvoker) this.function, obj);
            case 14:
                return HostStream.mapHostStream((HostStreamMapper) this.function, obj);
            case 15:
                return LivestreamChatSession.mapChatStream((PlayerStreamCallback) this.function, obj);
            case 16:
                return PubNubInterop.Session.applyTickInvoker((SwitchInvoker) this.function, obj);
            default:
                return PubNubInterop.Session.applySessionInvoker((SwitchInvoker) this.function, obj);
        }
    }

    @Override // io.reactivex.functions.Predicate
    public boolean test(Object obj) {
        switch (this.kind) {
            case 0:
                return LivestreamViewModel$audienceObserveUpdateParticipantRole$1.matchesRoleUpdate((SwitchInvoker) this.function, obj);
            case 2:
                return AudienceStream.filterStream((AudienceStreamMapper) this.function, obj);
            case 6:
                return AudienceStream.filterCallback((LivestreamCallbackRouter) this.function, obj);
            default:
                return AudienceStream.filterWithInvoker((SwitchInvoker) this.function, obj);
        }
    }
}
