/*
 * Wraps one of two fixed calls in a Callable so it can run later. Selector 0 registers a token
 * through GcmRepository, and any other value builds an event through NetworkGetEvent, using the
 * four captured slots as that call's arguments.
 */
package uk.co.valroro.feature.account.data.gcm;

import java.util.Set;
import java.util.concurrent.Callable;

import uk.co.valroro.feature.event.data.EventResponseDto;
import uk.co.valroro.feature.event.data.NetworkGetEvent;
import uk.co.valroro.feature.paywall.domain.Paywall;

/** Shared callable; the selector picks which captured call runs. */
public final class GcmEventCallable implements Callable {
    /**
     * Every value other than 0 falls to the event branch. An out-of-range selector does not fail;
     * it runs buildEvent.
     */
    public final int selector;

    public final Object first;

    public final Object second;

    public final Object third;

    public final Object fourth;

    public GcmEventCallable(Object first, Object second, Object third, Object fourth, int selector) {
        this.selector = selector;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.selector) {
            case 0:
                // The slots are cast only here, when call() runs. Arguments of the wrong type
                // throw ClassCastException at this point, not in the constructor.
                return GcmRepository.registerToken((GcmRepository) this.first, (String) this.second, (String) this.third, (String) this.fourth);
            default:
                return NetworkGetEvent.buildEvent((EventResponseDto) this.first, (Set) this.second, (NetworkGetEvent) this.third, (Paywall) this.fourth);
        }
    }
}
