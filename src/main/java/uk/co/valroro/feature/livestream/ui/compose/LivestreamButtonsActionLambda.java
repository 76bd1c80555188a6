/*
 * Binds a toggle callback and a component into a no-argument click handler. Variant 0 calls the
 * plain button click handler, and any other variant calls the highlight button click handler, both
 * receiving the same two values.
 */
package uk.co.valroro.feature.livestream.ui.compose;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class LivestreamButtonsActionLambda implements Function0 {
    // Selects which click handler this instance dispatches to.
    public final int variant;
    public final Function1 onToggle;
    public final Component component;

    public LivestreamButtonsActionLambda(Function1 onToggle, Component component, int variant) {
        this.variant = variant;
        this.onToggle = onToggle;
        this.component = component;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // Neither branch takes input at call time; everything comes from the captured
                // fields.
                LivestreamButtonsKt.onButtonClick(this.onToggle, this.component);
                return kotlin.Unit.INSTANCE;
            default:
                LivestreamButtonsKt.onHighlightButtonClick(this.onToggle, this.component);
                return kotlin.Unit.INSTANCE;
        }
    }
}
