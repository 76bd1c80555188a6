/*
 * Turns a Boolean toggle event into a call on the landscape host screen helpers, passing the
 * captured components and side effects along with the unboxed flag. The variant picks the comments
 * or the participants helper, and the result is always kotlin.Unit.
 */
package uk.co.valroro.feature.livestream.ui.compose;

import kotlin.jvm.functions.Function1;

public final class HostLandscapeToggle implements Function1 {
    // 0 toggles the chat, otherwise the members panel.
    public final int variant;
    public final Components components;
    public final LivestreamScreenSideEffects effects;

    public HostLandscapeToggle(Components components, LivestreamScreenSideEffects livestreamScreenSideEffects, int variant) {
        this.variant = variant;
        this.components = components;
        this.effects = livestreamScreenSideEffects;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The argument must be a non-null Boolean; unboxing happens before the branch, so a null
        // fails for both variants.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        switch (this.variant) {
            case 0:
                HostLandscapeScreenKt.applyCommentsToggle(this.components, this.effects, booleanValue);
                return kotlin.Unit.INSTANCE;
            default:
                HostLandscapeScreenKt.applyParticipantsToggle(this.components, this.effects, booleanValue);
                return kotlin.Unit.INSTANCE;
        }
    }
}
