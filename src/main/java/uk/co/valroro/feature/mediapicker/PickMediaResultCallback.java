/*
 * Receives an activity result and hands it to one of four static PickMedia methods. Kinds 0 and 2
 * expect a single Uri, while kind 1 and every other kind expect a List. An instance must be
 * registered for a result type that matches its kind, since the value is cast without any check.
 */
package uk.co.valroro.feature.mediapicker;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import java.util.List;

public final class PickMediaResultCallback implements ActivityResultCallback {
    // Selects which lambda body this instance runs.
    public final int kind;
    public final PickMedia pickMedia;

    public PickMediaResultCallback(PickMedia pickMedia, int kind) {
        this.kind = kind;
        this.pickMedia = pickMedia;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        PickMedia pickMedia = this.pickMedia;
        switch (this.kind) {
            case 0:
                PickMedia.relaySingleUri(pickMedia, (Uri) obj);
                return;
            case 1:
                PickMedia.forwardMultipleUris(pickMedia, (List) obj);
                return;
            case 2:
                PickMedia.forwardSingleUri(pickMedia, (Uri) obj);
                return;
            // Reached by kind 3 and by any value outside 0 to 2.
            default:
                PickMedia.relayMultipleUris(pickMedia, (List) obj);
                return;
        }
    }
}
