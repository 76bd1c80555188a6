/*
 * Lets one class stand in for many RxJava Function and Predicate lambdas. Each instance pairs a
 * Kotlin Function1 with an index; apply or test switches on that index to either cast the function
 * and invoke it, or pass it to a static helper on GetLiveStreamRequiredSubscription,
 * LiveStreamChatApi or ObserveLiveStreamStatusImpl. The caller must choose an index that matches
 * the function's real type.
 */
package uk.co.valroro.feature.livestream.data;

import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.analytics.DelegateFunction;

/**
 * Adapts a Kotlin function to RxJava; the index selects which static body, or the function itself,
 * handles the call.
 */
public final class LiveStreamFunctionAdapter implements Function, Predicate {
    /**
     * Fixed at construction; the same value is read by both apply and test.
     */
    public final int index;
    public final Function1 function;

    /**
     * Takes the function first and the index second, the reverse of the field order.
     */
    public LiveStreamFunctionAdapter(Function1 function1, int i) {
        this.index = i;
        this.function = function1;
    }

    @Override
    public final Object apply(Object obj) {
        // Each index needs a matching function type. For example, 0 needs a
        // GsonMessageMapper, and 1 and 8 a DelegateFunction. Any other type throws
        // ClassCastException.
        switch (this.index) {
            case 0:
                return GetLiveStreamRequiredSubscription.applyGsonMessageMapper((GsonMessageMapper) this.function, obj);
            case 1:
                return GetLiveStreamRequiredSubscription.applyDelegateFunction((DelegateFunction) this.function, obj);
            case 2:
                return LiveStreamChatApi.mapChatMessage((ChatMessageMapper) this.function, obj);
            case 3:
                return ((DtoMapperDispatcher) this.function).invoke(obj);
            case 4:
                return LiveStreamChatApi.convertChatMessage((ChatMessageMapper) this.function, obj);
            // Only index 5 invokes the function without casting, so any Function1 works there.
            case 5:
                return this.function.invoke(obj);
            case 7:
                return ((DtoMapperDispatcher) this.function).invoke(obj);
            case 8:
                return ObserveLiveStreamStatusImpl.applyObservable((DelegateFunction) this.function, obj);
            // Index 9 needs a CallbackDispatcher; 10 and 13 need a ParticipantMessageHandler.
            case 9:
                return ((CallbackDispatcher) this.function).invoke(obj);
            case 10:
                return ((ParticipantMessageHandler) this.function).invoke(obj);
            case 12:
                return ((DtoMapperDispatcher) this.function).invoke(obj);
            case 13:
                return ((ParticipantMessageHandler) this.function).invoke(obj);
            case 15:
                return ((DtoMapperDispatcher) this.function).invoke(obj);
            // Covers 6, 11, 14 and any index outside 0 to 15, and behaves the same as 3, 7, 12 and
            // 15.
            default:
                return ((DtoMapperDispatcher) this.function).invoke(obj);
        }
    }

    @Override
    public final boolean test(Object obj) {
        // Only 6 and 11 need a LongIdPredicate. Every other index, for example 12, needs a
        // DtoMapperDispatcher.
        switch (this.index) {
            case 6:
                // The cast to Boolean is unboxed for the return, so a null from the function
                // throws NullPointerException.
                return (Boolean) ((LongIdPredicate) this.function).invoke(obj);
            case 11:
                return (Boolean) ((LongIdPredicate) this.function).invoke(obj);
            default:
                return (Boolean) ((DtoMapperDispatcher) this.function).invoke(obj);
        }
    }
}
