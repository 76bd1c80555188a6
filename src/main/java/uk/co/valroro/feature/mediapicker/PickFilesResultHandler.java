package uk.co.valroro.feature.mediapicker;

import android.net.Uri;

import java.util.List;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.lib.permission.PermissionRequest;

/**
 * Function1 with four bodies chosen by kind. The argument's runtime type must match the kind, or
 * the cast throws ClassCastException.
 */
public final class PickFilesResultHandler implements Function1 {
    // Selects which lambda body this instance runs.
    public final int kind;
    public final Function1 callback;
    public final PickFiles pickFiles;

    /**
     * This constructor always sets kind 1, so invoke must receive the List of picked files.
     */
    public PickFilesResultHandler(PickFiles pickFiles, Function1 callback) {
        this.kind = 1;
        this.callback = callback;
        this.pickFiles = pickFiles;
    }

    public PickFilesResultHandler(PickFiles pickFiles, Function1 function1, int i) {
        this.kind = i;
        this.pickFiles = pickFiles;
        this.callback = function1;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        PickFiles pickFiles = this.pickFiles;
        int i = this.kind;
        Function1 function1 = this.callback;
        // Kinds 0 and 2 expect a PermissionRequest.Result, kind 1 expects a List, and any other
        // kind expects a Uri.
        switch (i) {
            case 0:
                PickFiles.handleSinglePermission(pickFiles, function1, (PermissionRequest.Result) obj);
                return kotlin.Unit.INSTANCE;
            case 1:
                PickFiles.deliverMultipleFiles(function1, pickFiles, (List) obj);
                return kotlin.Unit.INSTANCE;
            case 2:
                PickFiles.handleMultiplePermission(pickFiles, function1, (PermissionRequest.Result) obj);
                return kotlin.Unit.INSTANCE;
            default:
                PickFiles.deliverSingleFile(pickFiles, function1, (Uri) obj);
                return kotlin.Unit.INSTANCE;
        }
    }
}
