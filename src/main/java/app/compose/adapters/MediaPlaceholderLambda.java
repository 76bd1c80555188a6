/*
 * Captures the arguments for one of two composables and replays them when Compose invokes it with
 * a Composer and a boxed Integer. The constructor used fixes kind, and with it what the shared
 * content and iconOrAction fields hold. The first constructor stores a BoxWithConstraintsScope and
 * an ImageVector for the assets placeholder, and the second stores a PostMedia and a Function0 for
 * the feed card media. The stored modifier, weight, changed and defaults values pass through
 * unchanged, in the same order, for both targets.
 */
package app.compose.adapters;

import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import uk.co.valroro.feature.folder.ui.compose.AssetsPlaceholderKt;
import uk.co.valroro.feature.post.domain.PostMedia;
import uk.co.valroro.feature.post.ui.feed.FeedCardMediaKt;

public final class MediaPlaceholderLambda implements Function2 {

    // 0 renders the assets placeholder, 1 the feed card media
    public final int kind;
    public final Object content;
    public final Modifier modifier;
    /**
     * Typed as Object so both constructors can share it, and invoke casts it back according to
     * kind.
     */
    public final Object iconOrAction;
    public final float weight;
    public final int changed;
    public final int defaults;

    public MediaPlaceholderLambda(BoxWithConstraintsScope content, Modifier modifier, ImageVector icon, float weight, int changed, int defaults) {
        this.kind = 0;
        this.content = content;
        this.modifier = modifier;
        this.iconOrAction = icon;
        this.weight = weight;
        this.changed = changed;
        this.defaults = defaults;
    }

    public MediaPlaceholderLambda(Modifier modifier, PostMedia content, float weight, Function0 action, int changed, int defaults) {
        this.kind = 1;
        this.modifier = modifier;
        this.content = content;
        this.weight = weight;
        this.iconOrAction = action;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object arg, Object arg2) {
        switch (this.kind) {
            case 0:
                BoxWithConstraintsScope boxWithConstraintsScope = (BoxWithConstraintsScope) this.content;
                ImageVector imageVector = (ImageVector) this.iconOrAction;
                Composer composer = (Composer) arg;
                int intValue = ((Integer) arg2).intValue();
                return AssetsPlaceholderKt.assetsPlaceholder(boxWithConstraintsScope, this.modifier, imageVector, this.weight, this.changed, this.defaults, composer, intValue);
            // Kind is final and only ever set to 0 or 1. This branch therefore runs only for
            // objects built by the PostMedia constructor.
            default:
                PostMedia postMedia = (PostMedia) this.content;
                Function0 function0 = (Function0) this.iconOrAction;
                Composer composer2 = (Composer) arg;
                int intValue2 = ((Integer) arg2).intValue();
                return FeedCardMediaKt.feedCardMedia(this.modifier, postMedia, this.weight, function0, this.changed, this.defaults, composer2, intValue2);
        }
    }
}
