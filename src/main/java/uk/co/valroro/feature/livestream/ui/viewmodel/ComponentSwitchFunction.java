/*
 * Turns a Component into the result of one of six MutableComponents methods, picked by a selector
 * fixed at construction. The same MutableComponents instance is used on every call, so any state
 * it holds carries over between calls.
 */
package uk.co.valroro.feature.livestream.ui.viewmodel;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.livestream.ui.compose.Component;

public final class ComponentSwitchFunction implements Function1 {
    public final int kind;
    public final MutableComponents components;

    /**
     * The MutableComponents comes first and the selector second, the reverse of the field order.
     */
    public ComponentSwitchFunction(MutableComponents mutableComponents, int kind) {
        this.kind = kind;
        this.components = mutableComponents;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The cast runs before the switch, so a non-Component argument throws ClassCastException
        // whatever the selector.
        Component component = (Component) obj;
        switch (this.kind) {
            case 0:
                return this.components.handRaisedComponent(component);
            case 1:
                return this.components.showMembersComponent(component);
            case 2:
                return this.components.showChatComponent(component);
            case 3:
                return this.components.audioComponent(component);
            case 4:
                return this.components.frontCameraComponent(component);
            // Kinds outside 0 to 4 take cameraComponent.
            default:
                return this.components.cameraComponent(component);
        }
    }
}
