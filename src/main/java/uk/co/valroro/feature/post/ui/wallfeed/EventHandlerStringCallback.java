/*
 * Turns a String argument into a call on WallWidgetEventHandler, with the captured handler passed
 * first and the string second. The id given at construction chooses the target static method.
 */
package uk.co.valroro.feature.post.ui.wallfeed;

import kotlin.jvm.functions.Function1;

public final /* synthetic */ class EventHandlerStringCallback implements Function1 {
    public final /* synthetic */ int $id;
    public final /* synthetic */ WallWidgetEventHandler eventHandler;

    public /* synthetic */ EventHandlerStringCallback(WallWidgetEventHandler wallWidgetEventHandler, int i2) {
        this.$id = i2;
        this.eventHandler = wallWidgetEventHandler;
    }

    public final Object invoke(Object obj) {
        int i2 = this.$id;
        WallWidgetEventHandler wallWidgetEventHandler = this.eventHandler;
        // The cast runs before the switch, so a non-String argument throws ClassCastException
        // whichever id is set, while null passes through to the target.
        String str = (String) obj;
        // Id 0 calls b, and all other ids call k.
        switch (i2) {
            case 0:
                return WallWidgetEventHandler.b(wallWidgetEventHandler, str);
            default:
                return WallWidgetEventHandler.k(wallWidgetEventHandler, str);
        }
    }
}
