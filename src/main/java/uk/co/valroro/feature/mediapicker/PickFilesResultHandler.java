/*
 * Routes one Function1 call to one of four static handlers on PickFiles, chosen by the kind fixed
 * at construction. Kinds 0 and 2 take a PermissionRequest.Result, kind 1 takes a List and every
 * other kind takes a Uri. Each instance must therefore be paired with the value type its kind
 * expects, or the cast throws ClassCastException.
 */
package uk.co.valroro.feature.mediapicker;

import android.net.Uri;

import java.util.List;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.lib.permission.PermissionRequest;

public final class PickFilesResultHandler implements Function1 {
    // Selects which lambda body this instance runs.
    public final int kind;
    public final Function1 callback;
    public final PickFiles pickFiles;

    /**
     * Fixes kind to 1, so an instance built with this constructor always takes the list-delivery
     * branch.
     */
    public PickFilesResultHandler(PickFiles pickFiles, Function1 callback) {
        this.kind = 1;
        this.callback = callback;
        this.pickFiles = pickFiles;
    }

    public PickFilesResultHandler(PickFiles pickFiles, Function1 callback, int kind) {
        this.kind = kind;
        this.pickFiles = pickFiles;
        this.callback = callback;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        PickFiles pickFiles = this.pickFiles;
        int kind = this.kind;
        Function1 callback = this.callback;
        switch (kind) {
            // Every branch returns Unit.INSTANCE because Function1 must yield a value, even though
            // each handler works only by side effect.
            case 0:
                PickFiles.handleSinglePermission(pickFiles, callback, (PermissionRequest.Result) obj);
                return kotlin.Unit.INSTANCE;
            case 1:
                // The argument order differs in this branch: callback comes before pickFiles.
                PickFiles.deliverMultipleFiles(callback, pickFiles, (List) obj);
                return kotlin.Unit.INSTANCE;
            case 2:
                PickFiles.handleMultiplePermission(pickFiles, callback, (PermissionRequest.Result) obj);
                return kotlin.Unit.INSTANCE;
            // Any kind other than 0, 1 or 2, including negative values, lands here and treats the
            // argument as a single Uri.
            default:
                PickFiles.deliverSingleFile(pickFiles, callback, (Uri) obj);
                return kotlin.Unit.INSTANCE;
        }
    }
}
