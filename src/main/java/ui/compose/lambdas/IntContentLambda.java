/*
 * Wraps four composable calls in one Function2 that takes a Composer and an Integer. It passes the
 * stored changed value first and returns Unit whichever call ran.
 */
package ui.compose.lambdas;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import uk.co.valroro.compose.atom.IconsKt;
import uk.co.valroro.compose.organism.AvatarGroupKt;
import uk.co.valroro.feature.post.ui.hashtagfeed.HashtagFeedScreenKt;

public final class IntContentLambda implements Function2 {
    public final int changed;
    public final int index;
    
    /**
     * The parameter order is changed then index, the reverse of the field assignments below.
     */
    public IntContentLambda(final int changed, final int index) {
        this.index = index;
        this.changed = changed;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        // Unboxed to int, so a null second argument throws NullPointerException.
        final int n = (Integer)o2;
        switch (index) {
            default: {
                // Any index other than 0, 1 or 2 falls here to the loading screen.
                HashtagFeedScreenKt.loadingScreen(changed, composer, n);
                return kotlin.Unit.INSTANCE;
            }
            case 0: {
                IconsKt.iconsPreviewEntry(changed, composer, n);
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                AvatarGroupKt.callOverflowCountText(changed, composer, n);
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                uk.co.valroro.feature.message.ui.chat.AvatarGroupKt.OverflowCounter(changed, composer, n);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
