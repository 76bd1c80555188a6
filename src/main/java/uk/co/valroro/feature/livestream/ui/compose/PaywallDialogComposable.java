package uk.co.valroro.feature.livestream.ui.compose;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import uk.co.valroro.feature.paywall.domain.SubscriptionPlan;

/**
 * payload is a Function0 for variants 0 and 1 and a SubscriptionPlan for any other value. A
 * mismatched payload only throws ClassCastException once invoke() runs.
 */
public final class PaywallDialogComposable implements Function2 {
    // Selects which paywall composable invoke() renders; the payload is cast accordingly.
    public final int variant;
    public final Object payload;

    public PaywallDialogComposable(Object payload, int variant) {
        this.variant = variant;
        this.payload = payload;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                PaywallDialogKt.primaryButton((Function0) this.payload, (Composer) obj, ((Integer) obj2).intValue());
                return kotlin.Unit.INSTANCE;
            case 1:
                PaywallDialogKt.showSecondaryButton((Function0) this.payload, (Composer) obj, ((Integer) obj2).intValue());
                return kotlin.Unit.INSTANCE;
            default:
                PaywallDialogKt.planRow((SubscriptionPlan) this.payload, (Composer) obj, ((Integer) obj2).intValue());
                return kotlin.Unit.INSTANCE;
        }
    }
}
