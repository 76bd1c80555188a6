/*
 * Thin static bridges to Android framework calls; each method forwards its arguments to one
 * platform call, sometimes adding fixed extra values, and keeps no state.
 */
package platform.compat;

import android.os.Build;
import android.os.ext.SdkExtensions;
import android.util.CloseGuard;
import android.view.WindowInsetsAnimationControlListener;

public abstract class ApiCompat {
    public static int getSdkExtensionVersion() {
        // Reads the extension level installed for the R API level.
        return SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R);
    }

    public static CloseGuard newCloseGuard() {
        return new CloseGuard();
    }

    public static WindowInsetsAnimationControlListener controlListener(
        Object listener
    ) {
        // Unchecked cast, so an object of any other type throws ClassCastException here.
        return (WindowInsetsAnimationControlListener) listener;
    }

    public static void doNothing(){}

    public static void insetsAndAlpha(
        android.view.WindowInsetsAnimationController controller,
        android.graphics.Insets insets
    ) {
        // Alpha 1.0f keeps the window fully opaque, and a progress of 0 marks the start of the
        // animation.
        controller.setInsetsAndAlpha(insets, 1.0f, 0);
    }

    public static void controlWindowInsetsAnimation(
        android.view.WindowInsetsController controller,
        int types,
        android.os.CancellationSignal cancellationSignal,
        android.view.WindowInsetsAnimationControlListener listener
    ) {
        // A duration of -1L means no preset duration, and the null interpolator means none is
        // applied.
        controller.controlWindowInsetsAnimation(types, -1L, null, cancellationSignal, listener);
    }
}
