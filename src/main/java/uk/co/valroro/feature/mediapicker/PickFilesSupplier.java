/*
 * Defers a file pick until the function is invoked. Kind 0 calls pickMultipleFiles and every other
 * kind calls pickSingleFile, each with the stored PickFiles and callback.
 */
package uk.co.valroro.feature.mediapicker;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PickFilesSupplier implements Function0 {
    // Selects which lambda body this instance runs.
    public final int kind;
    public final PickFiles pickFiles;
    public final Function1 callback;

    public PickFilesSupplier(PickFiles pickFiles, Function1 callback, int kind) {
        this.kind = kind;
        this.pickFiles = pickFiles;
        this.callback = callback;
    }

    /**
     * Returns Unit.INSTANCE because Function0 must produce a value.
     */
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                PickFiles.pickMultipleFiles(this.pickFiles, this.callback);
                return kotlin.Unit.INSTANCE;
            // Every value other than 0 falls here, so kind 1 or any stray value picks a single
            // file.
            default:
                PickFiles.pickSingleFile(this.pickFiles, this.callback);
                return kotlin.Unit.INSTANCE;
        }
    }
}
