package uk.co.valroro.feature.post.ui.home;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import uk.co.valroro.feature.event.domain.Event;

/**
 * Holder for two event card parts: variant 0 shows attendees, any other value the image. Both
 * parts receive the same modifier, event, changed and defaults.
 */
public final class EventCardComposable implements Function2 {
    public final Event event;
    public final int changed;
    public final int defaults;
    public final Modifier modifier;
    public final int variant;

    /**
     * changed, defaults and variant are all ints, so swapping them compiles silently and produces the
     * wrong card or flags.
     */
    public EventCardComposable(Modifier modifier, Event event, int changed, int defaults, int variant) {
        this.variant = variant;
        this.modifier = modifier;
        this.event = event;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changedFlags) {
        switch (this.variant) {
            case 0:
                EventsSectionKt.showEventAttendees(this.modifier, this.event, this.changed, this.defaults, (Composer) composer, ((Integer) changedFlags).intValue()); return kotlin.Unit.INSTANCE;
            default:
                EventsSectionKt.showEventImage(this.modifier, this.event, this.changed, this.defaults, (Composer) composer, ((Integer) changedFlags).intValue()); return kotlin.Unit.INSTANCE;
        }
    }
}
