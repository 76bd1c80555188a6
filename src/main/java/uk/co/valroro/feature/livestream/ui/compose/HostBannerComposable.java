/*
 * Adapts one of three banner-style composables to a two-argument function that takes a Composer
 * and an Integer. invoke() unboxes the Integer, casts the Composer, and passes both after the
 * captured modifier, flags, payload, changed and defaults values to the entry chosen by variant.
 * Variant 0 is the go-live banner, 1 the pending requests banner, and any other value a member
 * stat. Every branch returns kotlin.Unit.
 */
package uk.co.valroro.feature.livestream.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import uk.co.valroro.feature.post.ui.accountfeed.MemberStatsKt;
import uk.co.valroro.feature.post.ui.groupfeed.GroupFeedScreenKt;

public final class HostBannerComposable implements Function2 {
    // Selects which composable invoke() renders; the payload is cast accordingly.
    public final int variant;
    public final Modifier modifier;
    public final int flags;
    public final Object payload;
    public final int changed;
    public final int defaults;

    /**
     * Constructor order is modifier, flags, payload, changed, defaults, variant.
     */
    public HostBannerComposable(Modifier modifier, int flags, Object payload, int changed, int defaults, int variant) {
        this.variant = variant;
        this.modifier = modifier;
        this.flags = flags;
        this.payload = payload;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // This unboxing runs before the switch, so a non-Integer or null second argument fails for
        // every variant.
        int intValue = ((Integer) obj2).intValue();
        switch (this.variant) {
            // Variants 0 and 1 cast payload to Function0 and the default casts it to String. The
            // payload must match the variant chosen at construction, or the cast fails here rather
            // than in the constructor.
            case 0:
                HostLivestreamBannerKt.HostLivestreamGoLiveBannerEntry(this.modifier, this.flags, (Function0) this.payload, this.changed, this.defaults, (Composer) obj, intValue);
                return kotlin.Unit.INSTANCE;
            case 1:
                GroupFeedScreenKt.pendingRequestsBannerWrapper(this.modifier, this.flags, (Function0) this.payload, this.changed, this.defaults, (Composer) obj, intValue);
                return kotlin.Unit.INSTANCE;
            default:
                MemberStatsKt.MemberStat(this.modifier, this.flags, (String) this.payload, this.changed, this.defaults, (Composer) obj, intValue);
                return kotlin.Unit.INSTANCE;
        }
    }
}
