/*
 * Lets a caller prepare any of five button composables and have Compose render it later with a
 * Composer and an int. The variant picks the style: 0 is an icon button, 1 a plain highlight
 * button, 2 a highlight button with two images, 3 a colored highlight button, and any other value
 * a highlight toggle button. Each branch calls its helper with the same argument order and returns
 * Unit.
 */
package uk.co.valroro.feature.livestream.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Deferred composable call for one button style. All styles share the same modifier, component,
 * onToggle and flags.
 */
public final class LivestreamButtonsLambda implements Function2 {
    // Selects which button composable this instance renders.
    public final int variant;
    public final Modifier modifier;
    public final Component component;
    public final Function1 onToggle;
    /**
     * Changed and defaults are forwarded untouched, ahead of the Composer and the int that Compose
     * supplies at call time.
     */
    public final int changed;
    public final int defaults;

    public LivestreamButtonsLambda(Modifier modifier, Component component, Function1 onToggle, int changed, int defaults, int variant) {
        this.variant = variant;
        this.modifier = modifier;
        this.component = component;
        this.onToggle = onToggle;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        // A new style needs its own case before default, because any unlisted variant, such as 7
        // or -1, renders the toggle button.
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) p1;
                LivestreamButtonsKt.showIconButton(this.modifier, this.component, this.onToggle, this.changed, this.defaults, composer, ((Integer) p2).intValue());
                return kotlin.Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) p1;
                LivestreamButtonsKt.showHighlightPlainButton(this.modifier, this.component, this.onToggle, this.changed, this.defaults, composer2, ((Integer) p2).intValue());
                return kotlin.Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) p1;
                LivestreamButtonsKt.showHighlightDualImageButton(this.modifier, this.component, this.onToggle, this.changed, this.defaults, composer3, ((Integer) p2).intValue());
                return kotlin.Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) p1;
                LivestreamButtonsKt.showHighlightColoredButton(this.modifier, this.component, this.onToggle, this.changed, this.defaults, composer4, ((Integer) p2).intValue());
                return kotlin.Unit.INSTANCE;
            default:
                Composer composer5 = (Composer) p1;
                LivestreamButtonsKt.showHighlightToggleButton(this.modifier, this.component, this.onToggle, this.changed, this.defaults, composer5, ((Integer) p2).intValue());
                return kotlin.Unit.INSTANCE;
        }
    }
}
