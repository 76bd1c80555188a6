/*
 * Supplies the content of a banner or button row as a three-argument function receiving a
 * RowScope, a Composer and an Integer. invoke() casts the single captured payload according to the
 * variant and returns whatever the chosen entry returns.
 */
package uk.co.valroro.feature.livestream.ui.compose;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

import uk.co.valroro.feature.livestream.compose.atom.LivestreamColorScheme;

public final class LivestreamBannerRowContent implements Function3 {
    // Selects which row content invoke() renders; the payload is cast accordingly.
    public final int variant;
    public final Object payload;

    public LivestreamBannerRowContent(Object obj, int i) {
        this.variant = i;
        this.payload = obj;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Object result;
        // The third argument is unboxed before the switch, so it must be a non-null Integer for
        // every variant.
        int intValue = ((Integer) obj3).intValue();
        switch (this.variant) {
            // Variants 0 and 1 need a LivestreamColorScheme payload; the default needs a String.
            case 0:
                result = HostLivestreamBannerKt.LiveIconRowEntry((LivestreamColorScheme) this.payload, (RowScope) obj, (Composer) obj2, intValue);
                return result;
            case 1:
                return HostLivestreamBannerKt.NotifyButtonLabelEntry((LivestreamColorScheme) this.payload, (RowScope) obj, (Composer) obj2, intValue);
            default:
                return ParticipantsKt.renderButtonLabel((String) this.payload, (RowScope) obj, (Composer) obj2, intValue);
        }
    }
}
