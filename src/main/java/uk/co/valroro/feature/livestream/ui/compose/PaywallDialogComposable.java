/*
 * Renders one of three paywall dialog pieces as a two-argument composable function. It casts the
 * single captured payload to what the chosen piece needs and returns kotlin.Unit.
 */
package uk.co.valroro.feature.livestream.ui.compose;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import uk.co.valroro.feature.paywall.domain.SubscriptionPlan;

public final class PaywallDialogComposable implements Function2 {
    // Selects which paywall composable invoke() renders; the payload is cast accordingly.
    public final int variant;
    public final Object payload;

    /**
     * Payload comes first and variant second.
     */
    public PaywallDialogComposable(Object obj, int i) {
        this.variant = i;
        this.payload = obj;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Object result;
        // Variants 0 and 1 take the payload as a Function0, and the default takes it as a
        // SubscriptionPlan. The Integer is unboxed inside each branch.
        switch (this.variant) {
            case 0:
                PaywallDialogKt.primaryButton((Function0) this.payload, (Composer) obj, ((Integer) obj2).intValue());
                result = kotlin.Unit.INSTANCE;
                return result;
            case 1:
                PaywallDialogKt.showSecondaryButton((Function0) this.payload, (Composer) obj, ((Integer) obj2).intValue());
                return kotlin.Unit.INSTANCE;
            default:
                PaywallDialogKt.planRow((SubscriptionPlan) this.payload, (Composer) obj, ((Integer) obj2).intValue());
                return kotlin.Unit.INSTANCE;
        }
    }
}
