/*
 * On each invoke, returns whatever one of eight no-argument factories gives, chosen by the variant
 * fixed at construction. Nothing else is captured, so the result depends only on variant and on
 * that factory.
 */
package uk.co.valroro.feature.post.ui.feed;

import kotlin.jvm.functions.Function0;

// Shared supplier of default values; variant selects which one is created.
public final class FeedMenuEffectSupplier
implements Function0 {
    public final int variant;

    public FeedMenuEffectSupplier(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return FeedCardMenuEffects.defaultComment();
            case 1:
                return FeedCardMenuEffects.defaultReport();
            case 2:
                return FeedCardMenuEffects.defaultLike();
            case 3:
                return FeedCardMenuEffects.defaultDelete();
            case 4:
                return FeedCardMenuEffects.defaultHide();
            case 5:
                return FeedCardMenuKt.newTextFieldState();
            case 6:
                return FeedCardMenuKt.newBooleanState();
            // Variant 7 and any value outside 0 to 6 fall through to defaultNavigation.
            default:
                return FeedCardNavigationKt.defaultNavigation();
        }
    }
}
