/*
 * Keeps one back stack entry's membership in a shared list in step with lifecycle events: the
 * entry is added on ON_START or, when retain is set, on any event, and it is removed on ON_STOP.
 */
package androidx.navigation.compose;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.navigation.NavBackStackEntry;

import java.util.List;

public final class a_2 implements LifecycleEventObserver {
    public final List d;
    public final boolean a;
    public final NavBackStackEntry g;

    public a_2(NavBackStackEntry navBackStackEntry, List list, boolean retain) {
        this.a = retain;
        this.d = list;
        this.g = navBackStackEntry;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        boolean retain = this.a;
        List list = this.d;
        NavBackStackEntry navBackStackEntry = this.g;
        // The contains checks keep the entry from being listed twice; with retain set, an ON_STOP
        // still adds it here, but the removal below then drops it.
        if (retain && !list.contains(navBackStackEntry)) {
            list.add(navBackStackEntry);
        }

        if (event == Lifecycle.Event.ON_START && !list.contains(navBackStackEntry)) {
            list.add(navBackStackEntry);
        }

        if (event == Lifecycle.Event.ON_STOP) {
            list.remove(navBackStackEntry);
        }
    }
}
