/*
 * A Kotlin Function0 bound to a header ViewHolder that returns the result of one of two button
 * lookups, chosen by a fixed index.
 */
package uk.co.valroro.feature.notification.ui;

import kotlin.jvm.functions.Function0;

public final class NotificationHeaderViewHolderInvoker implements Function0 {

    public final int switchIndex;
    public final NotificationHeaderAdapter.ViewHolder holder;

    public NotificationHeaderViewHolderInvoker(NotificationHeaderAdapter.ViewHolder holder, int switchIndex) {
        this.switchIndex = switchIndex;
        this.holder = holder;
    }

    @Override
    public final Object invoke() {

        // Index 0 returns findNotNowButton's result. Any other index returns findTurnOnButton's.
        // Unlike the Unit-returning invokers, this passes the lookup result back to the caller.
        switch (switchIndex) {
            case 0:
                return NotificationHeaderAdapter.ViewHolder.findNotNowButton(holder);
            default:
                return NotificationHeaderAdapter.ViewHolder.findTurnOnButton(holder);
        }
    }
}
