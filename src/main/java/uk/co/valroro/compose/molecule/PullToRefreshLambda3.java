/*
 * Supplies the refresh indicator for a pull-to-refresh scope. invoke takes the scope, a Composer
 * and an Int mask, hands them with the stored colours and enabled flag to one helper, and returns
 * Unit.
 */
package uk.co.valroro.compose.molecule;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

public final class PullToRefreshLambda3 implements Function3 {
    public final long containerColor;
    public final long contentColor;
    public final boolean enabled;

    /**
     * The constructor order is containerColor, enabled, contentColor, which differs from the field
     * order.
     */
    public PullToRefreshLambda3(long containerColor, boolean enabled, long contentColor) { this.containerColor = containerColor; this.contentColor = contentColor; this.enabled = enabled; }

    @Override public final Object invoke(Object p1, Object p2, Object p3) {
        PullToRefreshScope scope = (PullToRefreshScope) p1;
        Composer composer = (Composer) p2;
        int updateFlags = ((Number) p3).intValue();
        PullToRefreshBoxKt.updateRefreshIndicator(containerColor, contentColor, enabled, scope, composer, updateFlags);
        return kotlin.Unit.INSTANCE;
    }
}
