/*
 * Runs a host control action on the captured HostState with the captured Context, as a no-argument
 * callback returning kotlin.Unit; both actions live in HostLandscapeScreenKt.
 */
package uk.co.valroro.feature.livestream.ui.compose;

import android.content.Context;

import kotlin.jvm.functions.Function0;

public final class HostStateThunk implements Function0 {
    // Selects which host control action invoke() forwards to.
    public final int variant;
    public final Context context;
    public final HostState hostState;

    /**
     * Constructor order is hostState, context, variant; the variant is stored first but passed
     * last.
     */
    public HostStateThunk(HostState hostState, Context context, int variant) {
        this.variant = variant;
        this.hostState = hostState;
        this.context = context;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Only variants 1 and 2 apply the stand-by action; 0 and every other value, negatives and
        // 3 included, apply the idle action.
        switch (this.variant) {
            case 0:
                HostLandscapeScreenKt.applyIdleAction(this.hostState, this.context);
                return kotlin.Unit.INSTANCE;
            case 1:
                HostLandscapeScreenKt.applyStandByAction(this.hostState, this.context);
                return kotlin.Unit.INSTANCE;
            case 2:
                HostLandscapeScreenKt.applyStandByAction(this.hostState, this.context);
                return kotlin.Unit.INSTANCE;
            default:
                HostLandscapeScreenKt.applyIdleAction(this.hostState, this.context);
                return kotlin.Unit.INSTANCE;
        }
    }
}
