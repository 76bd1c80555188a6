/*
 * Captures every argument of two panel composables so Compose can call one of them later with just
 * a Composer and an int. Both targets take the same modifier, visibility flag, three colors and
 * changed and defaults flags. Variant 0 renders a stream info banner with a no-argument action,
 * and any other variant renders a participant list panel with a two-argument action.
 */
package uk.co.valroro.feature.livestream.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LivestreamBannerLambda implements Function2 {
    // Selects which composable this instance renders.
    public final int variant;
    /**
     * The colors are held as raw long values and passed unchanged, in the same order, to both
     * targets.
     */
    public final long textColor;
    public final long accentColor;
    public final long backgroundColor;
    /**
     * The model and action are typed loosely because their types differ by variant: StreamInfo
     * with Function0, or ParticipantList with Function2. A mismatch throws ClassCastException in
     * invoke.
     */
    public final Object model;
    public final Function action;
    public final int changed;
    public final int defaults;
    public final boolean visible;
    public final Modifier modifier;

    public LivestreamBannerLambda(Modifier modifier, Object model, boolean visible, long textColor, long accentColor, long backgroundColor, Function action, int changed, int defaults, int variant) {
        this.variant = variant;
        this.modifier = modifier;
        this.model = model;
        this.visible = visible;
        this.textColor = textColor;
        this.accentColor = accentColor;
        this.backgroundColor = backgroundColor;
        this.action = action;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) p1;
                LivestreamBannerKt.renderStreamInfoBanner(this.modifier, (StreamInfo) this.model, this.visible, this.textColor, this.accentColor, this.backgroundColor, (Function0) this.action, this.changed, this.defaults, composer, ((Integer) p2).intValue());
                return kotlin.Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) p1;
                ParticipantsKt.renderParticipantListPanel(this.modifier, (ParticipantList) this.model, this.visible, this.textColor, this.accentColor, this.backgroundColor, (Function2) this.action, this.changed, this.defaults, composer2, ((Integer) p2).intValue());
                return kotlin.Unit.INSTANCE;
        }
    }
}
