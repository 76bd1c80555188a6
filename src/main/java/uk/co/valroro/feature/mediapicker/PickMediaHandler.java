/*
 * Dispatches one Function1 call to a static PickMedia method selected by kind. Kind 0 delivers a
 * list of documents, kinds 1 and 2 handle a permission result for multiple or single selection,
 * and any other kind delivers one Uri. The argument is cast to the type its branch needs, so a
 * mismatched kind and value throws ClassCastException.
 */
package uk.co.valroro.feature.mediapicker;

import android.net.Uri;

import java.util.List;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.lib.permission.PermissionRequest;

public final class PickMediaHandler implements Function1 {
    // Selects which lambda body this instance runs.
    public final int kind;
    public final Function1 callback;
    public final PickMedia pickMedia;

    /**
     * Sets kind to 0. Taking callback first is what separates this overload from the
     * three-argument one.
     */
    public PickMediaHandler(Function1 callback, PickMedia pickMedia) {
        this.kind = 0;
        this.callback = callback;
        this.pickMedia = pickMedia;
    }

    public PickMediaHandler(PickMedia pickMedia, Function1 callback, int kind) {
        this.kind = kind;
        this.pickMedia = pickMedia;
        this.callback = callback;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        PickMedia pickMedia = this.pickMedia;
        int kind = this.kind;
        Function1 callback = this.callback;
        switch (kind) {
            case 0:
                // Passes callback ahead of pickMedia, unlike the other three branches.
                PickMedia.deliverMultipleDocuments(callback, pickMedia, (List) obj);
                return kotlin.Unit.INSTANCE;
            case 1:
                PickMedia.handleMultiplePermission(pickMedia, callback, (PermissionRequest.Result) obj);
                return kotlin.Unit.INSTANCE;
            case 2:
                PickMedia.handleSinglePermission(pickMedia, callback, (PermissionRequest.Result) obj);
                return kotlin.Unit.INSTANCE;
            default:
                PickMedia.deliverSingleDocument(pickMedia, callback, (Uri) obj);
                return kotlin.Unit.INSTANCE;
        }
    }
}
