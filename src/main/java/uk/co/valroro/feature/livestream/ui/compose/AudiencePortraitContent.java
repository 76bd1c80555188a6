/*
 * Captures every argument of a portrait audience controls composable and replays the call when
 * invoked with a Composer and an int. Kind 0 sends all captured fields, then those two values, to
 * wrapControlsColumn; any other kind sends the same list to wrapControlsRow. The fields are final
 * and nothing else is held, so each invocation repeats an identical call.
 */
package uk.co.valroro.feature.livestream.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Recomposes the portrait audience controls as a column ({@code kind == 0}) or a row.
 */
public final class AudiencePortraitContent implements Function2 {
    public final int kind;
    public final Modifier modifier;
    public final Components components;
    public final String membersLabel;
    public final LivestreamScreenSideEffects effects;
    public final boolean isStreamConnected;
    public final Function0 onClick;
    /**
     * changed and defaults reach both wrappers untouched, in that order, just before the Composer;
     * the int given to invoke is a separate value passed after the Composer.
     */
    public final int changed;
    public final int defaults;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Any kind other than 0, negatives included, selects the row layout. The second argument
        // is unboxed from Integer, so null throws NullPointerException, and a first argument that
        // is not a Composer throws ClassCastException.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                AudiencePortraitScreenKt.wrapControlsColumn(this.modifier, this.components, this.membersLabel, this.effects, this.isStreamConnected, this.onClick, this.changed, this.defaults, composer, intValue);
                return kotlin.Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = (Integer) obj2;
                AudiencePortraitScreenKt.wrapControlsRow(this.modifier, this.components, this.membersLabel, this.effects, this.isStreamConnected, this.onClick, this.changed, this.defaults, composer2, intValue2);
                return kotlin.Unit.INSTANCE;
        }
    }

    /**
     * changed, defaults and kind are three trailing ints, so passing them in the wrong order still
     * compiles but mixes up the layout and the values handed on.
     */
    public AudiencePortraitContent(Modifier modifier, Components components, String membersLabel, LivestreamScreenSideEffects livestreamScreenSideEffects, boolean isStreamConnected, Function0 onClick, int changed, int defaults, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.components = components;
        this.membersLabel = membersLabel;
        this.effects = livestreamScreenSideEffects;
        this.isStreamConnected = isStreamConnected;
        this.onClick = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }
}
