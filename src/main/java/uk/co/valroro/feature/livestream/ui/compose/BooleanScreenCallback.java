/*
 * Adapts single-argument UI callbacks onto LivestreamScreenSideEffects: each instance captures the
 * effects object and a kind, and invoke passes its argument, with the effects, to one static
 * helper, returning Unit. Kinds 0 to 23 take a Boolean and reach the audience and host screen
 * handlers, then four permission-result helpers; kind 24 and every other value take a String
 * instead. The kind therefore fixes both the target and the argument type the caller must supply.
 */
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
        // Kinds 0-5 go to AudienceLandscapeScreenKt and 6-11 to AudiencePortraitScreenKt, with the
        // same six handler names in the same order, so subtracting 6 maps a portrait kind to its
        // landscape twin; kind 9 calls the portrait onSettingChanged, matching landscape kind 3.
        switch (this.kind) {
            case 0:
                // booleanValue on a null argument throws NullPointerException, and a String
                // argument fails the Boolean cast, so a Boolean kind must not be wired to a text
                // callback.
                AudienceLandscapeScreenKt.onToggleChanged(this.effects, ((Boolean) obj).booleanValue());
                return kotlin.Unit.INSTANCE;
            case 1:
                AudienceLandscapeScreenKt.onSwitchChanged(this.effects, ((Boolean) obj).booleanValue());
                return kotlin.Unit.INSTANCE;
            case 2:
                AudienceLandscapeScreenKt.onOptionChanged(this.effects, ((Boolean) obj).booleanValue());
                return kotlin.Unit.INSTANCE;
            case 3:
                AudienceLandscapeScreenKt.onSettingChanged(this.effects, ((Boolean) obj).booleanValue());
                return kotlin.Unit.INSTANCE;
            case 4:
                AudienceLandscapeScreenKt.onFlagChanged(this.effects, ((Boolean) obj).booleanValue());
                return kotlin.Unit.INSTANCE;
            case 5:
                AudienceLandscapeScreenKt.onChoiceChanged(this.effects, ((Boolean) obj).booleanValue());
                return kotlin.Unit.INSTANCE;
            case 6:
                AudiencePortraitScreenKt.onToggleChanged(this.effects, ((Boolean) obj).booleanValue());
                return kotlin.Unit.INSTANCE;
            case 7:
                AudiencePortraitScreenKt.onSwitchChanged(this.effects, ((Boolean) obj).booleanValue());
                return kotlin.Unit.INSTANCE;
            case 8:
                AudiencePortraitScreenKt.onOptionChanged(this.effects, ((Boolean) obj).booleanValue());
                return kotlin.Unit.INSTANCE;
            case 9:
                AudiencePortraitScreenKt.onSettingChanged(this.effects, ((Boolean) obj).booleanValue());
                return kotlin.Unit.INSTANCE;
            case 10:
                AudiencePortraitScreenKt.onFlagChanged(this.effects, ((Boolean) obj).booleanValue());
                return kotlin.Unit.INSTANCE;
            case 11:
                AudiencePortraitScreenKt.onChoiceChanged(this.effects, ((Boolean) obj).booleanValue());
                return kotlin.Unit.INSTANCE;
            // The host screens break the six-name pattern: host landscape has three handlers
            // (12-14) and host portrait five (15-19), neither with onChoiceChanged, so the offset
            // of 6 does not carry over.
            case 12:
                HostLandscapeScreenKt.onToggleChanged(this.effects, ((Boolean) obj).booleanValue());
                return kotlin.Unit.INSTANCE;
            case 13:
                HostLandscapeScreenKt.onSwitchChanged(this.effects, ((Boolean) obj).booleanValue());
                return kotlin.Unit.INSTANCE;
            case 14:
                HostLandscapeScreenKt.onOptionChanged(this.effects, ((Boolean) obj).booleanValue());
                return kotlin.Unit.INSTANCE;
            case 15:
                HostPortraitScreenKt.onToggleChanged(this.effects, ((Boolean) obj).booleanValue());
                return kotlin.Unit.INSTANCE;
            case 16:
                HostPortraitScreenKt.onSwitchChanged(this.effects, ((Boolean) obj).booleanValue());
                return kotlin.Unit.INSTANCE;
            case 17:
                HostPortraitScreenKt.onOptionChanged(this.effects, ((Boolean) obj).booleanValue());
                return kotlin.Unit.INSTANCE;
            case 18:
                HostPortraitScreenKt.onSettingChanged(this.effects, ((Boolean) obj).booleanValue());
                return kotlin.Unit.INSTANCE;
            case 19:
                HostPortraitScreenKt.onFlagChanged(this.effects, ((Boolean) obj).booleanValue());
                return kotlin.Unit.INSTANCE;
            // Kinds 20-23 are permission results in the order audience microphone, audience
            // camera, host microphone, host camera; swapping two of them compiles but reports the
            // result to the wrong helper.
            case 20:
                LivestreamScreenKt.audienceMicrophonePermissionResult(this.effects, ((Boolean) obj).booleanValue());
                return kotlin.Unit.INSTANCE;
            case 21:
                LivestreamScreenKt.audienceCameraPermissionResult(this.effects, ((Boolean) obj).booleanValue());
                return kotlin.Unit.INSTANCE;
            case 22:
                LivestreamScreenKt.hostMicrophonePermissionResult(this.effects, ((Boolean) obj).booleanValue());
                return kotlin.Unit.INSTANCE;
            case 23:
                LivestreamScreenKt.hostCameraPermissionResult(this.effects, ((Boolean) obj).booleanValue());
                return kotlin.Unit.INSTANCE;
            // From here the argument is cast to String, not Boolean; a null passes the cast and is
            // forwarded as null.
            case 24:
                ScaffoldLivestreamLandscapeKt.forwardString(this.effects, (String) obj);
                return kotlin.Unit.INSTANCE;
            // Reached by kind 25 and also by any negative or larger kind, each of which sends a
            // String to the portrait scaffold.
            default:
                ScaffoldLivestreamPortraitKt.forwardMessage(this.effects, (String) obj);
                return kotlin.Unit.INSTANCE;
        }
    }

    public BooleanScreenCallback(LivestreamScreenSideEffects livestreamScreenSideEffects, int kind) {
        this.kind = kind;
        this.effects = livestreamScreenSideEffects;
    }
}
