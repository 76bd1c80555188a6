/*
 * Adapts six ArchiveViewModel callbacks to the single Kotlin Function1 interface, so one class can
 * stand in for several lambdas. The variant fixed at construction picks which static
 * ArchiveViewModel method receives the captured view model together with the call argument. Cases
 * 0 and 4 return that method's result, and the others return Unit.
 */
package uk.co.valroro.feature.folder.ui.main;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.folder.domain.Folder;

public final class ArchiveViewModelResultHandler implements Function1 {
    public final int variant;
    public final ArchiveViewModel viewModel;

    public ArchiveViewModelResultHandler(ArchiveViewModel archiveViewModel, int variant) {
        this.variant = variant;
        this.viewModel = archiveViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object it) {
        // Any variant outside 0 to 4 falls to the default branch, so the argument is then cast to
        // Throwable, and an argument of another type throws ClassCastException.
        switch (this.variant) {
            case 0:
                Pair pair = (Pair) it;
                return ArchiveViewModel.applyReloadIfConnected(this.viewModel, pair);
            case 1:
                ArchiveViewModel.applyFolderError(this.viewModel, (Throwable) it); return kotlin.Unit.INSTANCE;
            case 2:
                ArchiveViewModel.applyFolderLoaded(this.viewModel, (Folder) it); return kotlin.Unit.INSTANCE;
            case 3:
                ArchiveViewModel.applySendFolderView(this.viewModel, (Folder) it); return kotlin.Unit.INSTANCE;
            case 4:
                return ArchiveViewModel.applyPagingLiveData(this.viewModel, (Folder) it);
            default:
                ArchiveViewModel.applyPdfError(this.viewModel, (Throwable) it); return kotlin.Unit.INSTANCE;
        }
    }
}
