package uk.co.valroro.feature.mediapicker;

import android.net.Uri;

import java.util.List;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.lib.permission.PermissionRequest;

/**
 * Function1 with four bodies chosen by kind. The argument's runtime type must match the kind or
 * the cast throws ClassCastException.
 */
public final class PickMediaHandler implements Function1 {
    // Selects which lambda body this instance runs.
    public final int kind;
    public final Function1 callback;
    public final PickMedia pickMedia;

    /**
     * This constructor always sets kind 0, so invoke must receive a List. The callback comes first
     * here, unlike the three-argument form.
     */
    public PickMediaHandler(Function1 callback, PickMedia pickMedia) {
        this.kind = 0;
        this.callback = callback;
        this.pickMedia = pickMedia;
    }

    public PickMediaHandler(PickMedia pickMedia, Function1 function1, int i) {
        this.kind = i;
        this.pickMedia = pickMedia;
        this.callback = function1;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        PickMedia pickMedia = this.pickMedia;
        int i = this.kind;
        Function1 function1 = this.callback;
        // Kinds 1 and 2 expect a PermissionRequest.Result, kind 0 expects a List, and any other
        // kind expects a Uri.
        switch (i) {
            case 0:
                PickMedia.deliverMultipleDocuments(function1, pickMedia, (List) obj);
                return kotlin.Unit.INSTANCE;
            case 1:
                PickMedia.handleMultiplePermission(pickMedia, function1, (PermissionRequest.Result) obj);
                return kotlin.Unit.INSTANCE;
            case 2:
                PickMedia.handleSinglePermission(pickMedia, function1, (PermissionRequest.Result) obj);
                return kotlin.Unit.INSTANCE;
            default:
                PickMedia.deliverSingleDocument(pickMedia, function1, (Uri) obj);
                return kotlin.Unit.INSTANCE;
        }
    }
}
