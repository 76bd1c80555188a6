package uk.co.valroro.feature.livestream.ui.compose;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

/**
 * Action over a MutableState and a callback. Variant 0 serves the go-live button and 1 the overlay
 * host. Variants 2 to 8 are close and dialog actions, and 9 or any unlisted value runs the
 * default.
 */
public final class MutableStateAction2 implements Function0 {
    // Selects which action invoke() forwards to.
    public final int variant;
    public final Function0 callback;
    public final MutableState state;

    /**
     * The callback comes first and the variant last.
     */
    public MutableStateAction2(Function0 function0, MutableState mutableState, int i) {
        this.variant = i;
        this.callback = function0;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return HostLivestreamBannerKt.go_live_button$lambda$15(this.state, this.callback);
            case 1:
                Object result;
                result = LivestreamScreenKt.createOverlayHost$lambda$12$lambda$11$lambda$10(this.state, this.callback);
                return result;
            case 2:
                return OnCloseScreenKt.showLeaveDialog$lambda$1$lambda$0(this.state, this.callback);
            case 3:
                return OnCloseScreenKt.showEndStreamDialog$lambda$1$lambda$0(this.state, this.callback);
            case 4:
                return OnCloseScreenKt.onClose$lambda$2$lambda$0(this.state, this.callback);
            case 5:
                return OnCloseScreenKt.onClose$lambda$3$lambda$1(this.state, this.callback);
            case 6:
                return OnCloseScreenKt.onClose$lambda$4$lambda$2(this.state, this.callback);
            case 7:
                return OnCloseScreenKt.showEndStreamDialog$lambda$2$lambda$0(this.state, this.callback);
            case 8:
                return OnCloseScreenKt.showLeaveDialog$lambda$2$lambda$1(this.state, this.callback);
            default:
                return OnCloseScreenKt.showEndStreamDialog$lambda$0(this.state, this.callback);
        }
    }

    /**
     * Takes the state first and always selects variant 0, the go-live button action. Note the
     * argument order is the reverse of the three-argument constructor.
     */
    public MutableStateAction2(MutableState mutableState, Function0 function0) {
        this.variant = 0;
        this.state = mutableState;
        this.callback = function0;
    }
}
