/*
 * Holds a Modifier, a content lambda and two fixed ints, so a composable body can be rebuilt later
 * from a Composer call. invoke sends them to one of three targets, in app bar, user avatar or
 * banner code, chosen by kind. Every target takes the same argument shape, ending with the
 * Composer and the flags supplied at call time.
 */
package uk.co.valroro.compose.molecule;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import uk.co.valroro.compose.organism.UserAvatarKt;
import uk.co.valroro.feature.livestream.ui.compose.BannerKt;

public final class ModifiedContentLambda implements Function2 {
    // Selects which composable body this lambda runs
    public final int kind;

    public final Modifier modifier;

    public final Function3 content;

    /**
     * Captured at construction and forwarded as-is; this is distinct from the flags invoke
     * receives on each call.
     */
    public final int changed;

    public final int defaults;

    public ModifiedContentLambda(Modifier modifier, Function3 content, int changed, int defaults, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                AppBarKt.backNavigationButtonUpdate(this.modifier, this.content, this.changed, this.defaults, composer, ((Integer) changedArg).intValue());
                return kotlin.Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) composerArg;
                UserAvatarKt.userAvatarRestart(this.modifier, this.content, this.changed, this.defaults, composer2, ((Integer) changedArg).intValue());
                return kotlin.Unit.INSTANCE;
            // Kind 2 and any other value outside 0 and 1 run BannerKt.bannerContent.
            default:
                Composer composer3 = (Composer) composerArg;
                BannerKt.bannerContent(this.modifier, this.content, this.changed, this.defaults, composer3, ((Integer) changedArg).intValue());
                return kotlin.Unit.INSTANCE;
        }
    }
}
