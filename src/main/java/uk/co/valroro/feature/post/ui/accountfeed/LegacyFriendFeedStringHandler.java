/*
 * Two-argument handler whose first argument is always cast to String before dispatch. Kind 0 pairs
 * that String with an ActionButton for onActionButtonClicked; any other kind pairs it with a
 * Boolean flag for onFieldToggled.
 */
package uk.co.valroro.feature.post.ui.accountfeed;

import kotlin.jvm.functions.Function2;

import uk.co.valroro.feature.button.domain.ActionButton;

public final class LegacyFriendFeedStringHandler implements Function2 {
    public final LegacyFriendFeedImplementation implementation;
    // Selects which handler invoke() forwards to.
    public final int kind;

    public LegacyFriendFeedStringHandler(LegacyFriendFeedImplementation legacyFriendFeedImplementation, int kind) {
        this.kind = kind;
        this.implementation = legacyFriendFeedImplementation;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Because the cast comes before the switch, a non-String first argument throws
        // ClassCastException for every kind.
        String str = (String) obj;
        switch (this.kind) {
            case 0:
                ActionButton actionButton = (ActionButton) obj2;
                return LegacyFriendFeedImplementation.onActionButtonClicked(this.implementation, str, actionButton);
            default:
                // Unboxing a null Boolean throws NullPointerException here.
                boolean booleanValue = ((Boolean) obj2).booleanValue();
                return LegacyFriendFeedImplementation.onFieldToggled(this.implementation, str, booleanValue);
        }
    }
}
