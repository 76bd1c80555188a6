/*
 * Wraps one of two parameterless ArchiveViewModel callbacks as a Kotlin Function0. Variant 0 runs
 * applyClearPdfAfterOpen, and every other variant runs applyClearPdfAfterError, each on the
 * captured view model and returning Unit.
 */
package uk.co.valroro.feature.folder.ui.main;

import kotlin.jvm.functions.Function0;

public final class ArchiveViewModelThunk implements Function0 {
    public final int variant;
    public final ArchiveViewModel viewModel;

    public ArchiveViewModelThunk(ArchiveViewModel archiveViewModel, int variant) {
        this.variant = variant;
        this.viewModel = archiveViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                ArchiveViewModel.applyClearPdfAfterOpen(this.viewModel); return kotlin.Unit.INSTANCE;
            default:
                ArchiveViewModel.applyClearPdfAfterError(this.viewModel); return kotlin.Unit.INSTANCE;
        }
    }
}
