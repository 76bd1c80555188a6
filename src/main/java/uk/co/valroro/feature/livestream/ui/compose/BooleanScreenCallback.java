package uk.co.valroro.feature.livestream.ui.compose;

import kotlin.jvm.functions.Function1;

/**
 * Forwards a toggled flag or entered text to the screen side effects; the target is chosen by {@code kind}.
 */
public final class BooleanScreenCallback implements Function1 {
    public final int kind;
    public final LivestreamScreenSideEffects effects;

    @Override
    public final Object invoke(Object obj) {
        // Kinds group by target. 0–5 go to audience landscape, 6–11 to audience portrait, 12–14 to
        // host landscape, 15–19 to host portrait and 20–23 to the livestream screen. All of these
        // unbox a Boolean, so a null argument throws NullPointerException.
        switch (this.kind) {
            case 0:
                return AudienceLandscapeScreenKt.onToggleChanged(this.effects, ((Boolean) obj).booleanValue());
            case 1:
                return AudienceLandscapeScreenKt.onSwitchChanged(this.effects, ((Boolean) obj).booleanValue());
            case 2:
                return AudienceLandscapeScreenKt.onOptionChanged(this.effects, ((Boolean) obj).booleanValue());
            case 3:
                return AudienceLandscapeScreenKt.onSettingChanged(this.effects, ((Boolean) obj).booleanValue());
            case 4:
                return AudienceLandscapeScreenKt.onFlagChanged(this.effects, ((Boolean) obj).booleanValue());
            case 5:
                return AudienceLandscapeScreenKt.onChoiceChanged(this.effects, ((Boolean) obj).booleanValue());
            case 6:
                return AudiencePortraitScreenKt.onToggleChanged(this.effects, ((Boolean) obj).booleanValue());
            case 7:
                return AudiencePortraitScreenKt.onSwitchChanged(this.effects, ((Boolean) obj).booleanValue());
            case 8:
                return AudiencePortraitScreenKt.onOptionChanged(this.effects, ((Boolean) obj).booleanValue());
            case 9:
                return AudiencePortraitScreenKt.onSettingChanged(this.effects, ((Boolean) obj).booleanValue());
            case 10:
                return AudiencePortraitScreenKt.onFlagChanged(this.effects, ((Boolean) obj).booleanValue());
            case 11:
                return AudiencePortraitScreenKt.onChoiceChanged(this.effects, ((Boolean) obj).booleanValue());
            case 12:
                return HostLandscapeScreenKt.onToggleChanged(this.effects, ((Boolean) obj).booleanValue());
            case 13:
                return HostLandscapeScreenKt.onSwitchChanged(this.effects, ((Boolean) obj).booleanValue());
            case 14:
                return HostLandscapeScreenKt.onOptionChanged(this.effects, ((Boolean) obj).booleanValue());
            case 15:
                return HostPortraitScreenKt.onToggleChanged(this.effects, ((Boolean) obj).booleanValue());
            case 16:
                return HostPortraitScreenKt.onSwitchChanged(this.effects, ((Boolean) obj).booleanValue());
            case 17:
                return HostPortraitScreenKt.onOptionChanged(this.effects, ((Boolean) obj).booleanValue());
            case 18:
                return HostPortraitScreenKt.onSettingChanged(this.effects, ((Boolean) obj).booleanValue());
            case 19:
                return HostPortraitScreenKt.onFlagChanged(this.effects, ((Boolean) obj).booleanValue());
            case 20:
                return LivestreamScreenKt.forwardMuteEffect(this.effects, ((Boolean) obj).booleanValue());
            case 21:
                return LivestreamScreenKt.forwardVisibleFlag(this.effects, ((Boolean) obj).booleanValue());
            case 22:
                return LivestreamScreenKt.invokeBoolCallback(this.effects, ((Boolean) obj).booleanValue());
            case 23:
                return LivestreamScreenKt.forwardBoolEffect(this.effects, ((Boolean) obj).booleanValue());
            // Only the last two branches take a String. Kind 24 goes to the landscape scaffold,
            // and every other value (25 or more, or negative) goes to the portrait one. Passing a
            // Boolean to either throws ClassCastException.
            case 24:
                return ScaffoldLivestreamLandscapeKt.forwardString(this.effects, (String) obj);
            default:
                return ScaffoldLivestreamPortraitKt.forwardMessage(this.effects, (String) obj);
        }
    }

    /**
     * Effects come first and kind second. Each number is tied to one target, so inserting or
     * renumbering a case changes what every instance built with a later number does.
     */
    public BooleanScreenCallback(LivestreamScreenSideEffects livestreamScreenSideEffects, int i) {
        this.kind = i;
        this.effects = livestreamScreenSideEffects;
    }
}
