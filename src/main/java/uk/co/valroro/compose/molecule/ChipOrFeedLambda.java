/*
 * Captures every argument of one of two composable calls so the call can be repeated later with
 * only a Composer and an update flag. Each constructor fixes kind and fills the shared fields in
 * its own order. invoke switches on kind, casts firstArg and secondArg back to what that
 * constructor stored, and forwards everything with the unboxed flag. The chip branch returns Unit
 * itself, while the feed branch returns the feed function's own result.
 */
package uk.co.valroro.compose.molecule;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import uk.co.valroro.feature.post.ui.groupfeed.GroupFeedScreenKt;

/* Recompose callback for a chip (kind 0) or the group feed content (kind 1). */
public final class ChipOrFeedLambda implements Function2 {
    public final int kind;
    public final Modifier modifier;
    /**
     * Holds the chip's text when kind is 0 and the feed's first Function0 action when kind is 1.
     */
    public final Object firstArg;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final Function2 slot;
    /**
     * This is typed as Function because it holds a Function2 trailing slot for the chip and a
     * Function0 action for the feed. invoke casts it to match kind.
     */
    public final Function secondArg;
    public final int changed;
    public final int defaults;

    public ChipOrFeedLambda(Modifier modifier, String text, boolean firstFlag, boolean secondFlag, Function2 slot, Function2 trailing, int changed, int defaults) {
        this.kind = 0;
        this.modifier = modifier;
        this.firstArg = text;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.slot = slot;
        this.secondArg = trailing;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * The feed constructor takes slot last and fills firstArg and secondArg from the two actions
     * in order.
     */
    public ChipOrFeedLambda(Modifier modifier, boolean firstFlag, boolean secondFlag, Function0 firstAction, Function0 secondAction, Function2 slot, int changed, int defaults) {
        this.kind = 1;
        this.modifier = modifier;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.firstArg = firstAction;
        this.secondArg = secondAction;
        this.slot = slot;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object updateFlags) {
        switch (this.kind) {
            case 0:
                ChipKt.chipWrapper(this.modifier, (String) this.firstArg, this.firstFlag, this.secondFlag, this.slot, (Function2) this.secondArg, this.changed, this.defaults, (Composer) composer, ((Integer) updateFlags).intValue());
                return kotlin.Unit.INSTANCE;
            // Reached for kind 1, the only other value a constructor sets.
            default:
                return GroupFeedScreenKt.groupContentWrapper(this.modifier, this.firstFlag, this.secondFlag, (Function0) this.firstArg, (Function0) this.secondArg, this.slot, this.changed, this.defaults, (Composer) composer, ((Integer) updateFlags).intValue());
        }
    }
}
