/*
 * Forwards one captured object and the Composer/int pair from invoke to one of four content
 * functions. The variant tells invoke how to cast the single target field: menu effects, footer
 * data, post media, or a modifier for the empty-feed view.
 */
package uk.co.valroro.feature.post.ui.feed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import uk.co.valroro.feature.post.domain.PostMedia;

public final class FeedContentComposable implements Function2 {

    // Selects which composable invoke forwards to.
    public final int variant;
    /**
     * The single argument for every variant. Its runtime type must be the one the chosen branch
     * casts it to.
     */
    public final Object target;

    public FeedContentComposable(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                return FeedCardMenuKt.menuEffectsContent((FeedCardMenuEffects) this.target, (Composer) obj, ((Number) obj2).intValue());
            case 1:
                return FeedCardFooterKt.footerContent((FeedItem.Data) this.target, (Composer) obj, ((Number) obj2).intValue());
            case 2:
                return FeedCardMediaKt.mediaContent((PostMedia) this.target, (Composer) obj, ((Number) obj2).intValue());
            default:
                // Taken by every variant other than 0 to 2. In this branch the target is read as
                // the Modifier for the no-items content.
                return FeedNoItemsKt.noItemsContent((Modifier) this.target, (Composer) obj, ((Number) obj2).intValue());
        }
    }
}
