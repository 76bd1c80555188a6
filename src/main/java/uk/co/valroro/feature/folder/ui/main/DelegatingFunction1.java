/*
 * Packs seven one-argument callbacks, spread across ArchiveViewModel, FolderFeedPresenter,
 * FoldersScreenViewModelImpl and UiAssetsSource, into one Function1 with two captured Object
 * slots. The variant picks the target static method, which receives first, second and the call
 * argument cast to the types it needs. Cases 0, 2 and 5 and the default return the target's
 * result, and the others return Unit.
 */
package uk.co.valroro.feature.folder.ui.main;

import java.net.URI;

import kotlin.Result;
import kotlin.jvm.functions.Function1;

import uk.co.valroro.compose.runtime.ActionWithResult;
import uk.co.valroro.feature.configuration.domain.Configuration;
import uk.co.valroro.feature.folder.domain.Asset;
import uk.co.valroro.lib.pagination.LayoutFactories;
import uk.co.valroro.lib.pagination.LoadStateAdapterFactory;
import uk.co.valroro.lib.pagination.domain.Page;

public final class DelegatingFunction1 implements Function1 {
    public final int variant;
    public final Object first;
    public final Object second;

    public DelegatingFunction1(int variant, Object first, Object second) {
        this.variant = variant;
        this.first = first;
        this.second = second;
    }

    /**
     * Shortcut for variant 1 that stores the view model in first and the document in second, the
     * order case 1 reads them back in, even though the parameters arrive the other way round.
     */
    public DelegatingFunction1(Asset.Document document, ArchiveViewModel viewModel) {
        this.variant = 1;
        this.second = document;
        this.first = viewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object it) {
        // Any variant above 5 lands in the default branch, which treats first as a UiAssetsSource,
        // second as a String and the argument as a Page.
        switch (this.variant) {
            case 0:
                return ArchiveViewModel.applyLoadFromLandingSection((ArchiveViewModel) this.first, (String) this.second, (Configuration.Navigation) it);
            case 1:
                ArchiveViewModel.applyEmitPdfUrl((Asset.Document) this.second, (ArchiveViewModel) this.first, (String) it); return kotlin.Unit.INSTANCE;
            case 2:
                return FolderFeedPresenter.buildDecoratedAdapter((FolderFeedPresenter) this.first, (LayoutFactories) this.second, (LoadStateAdapterFactory) it);
            case 3:
                // Neither slot holds a presenter here: first is a FolderHeaderAdapter, second a
                // FolderContentAdapter, and the argument is a kotlin Result.
                FolderFeedPresenter.onFolderResult((FolderHeaderAdapter) this.first, (FolderContentAdapter) this.second, (Result) it); return kotlin.Unit.INSTANCE;
            case 4:
                FoldersScreenViewModelImpl.createOpenPdfAction((FoldersScreenViewModelImpl) this.first, (URI) this.second, (ActionWithResult) it); return kotlin.Unit.INSTANCE;
            case 5:
                return FoldersScreenViewModelImpl.fetchLandingFolder((FoldersScreenViewModelImpl) this.first, (String) this.second, (Configuration.Navigation) it);
            default:
                return UiAssetsSource.toLoadResult((UiAssetsSource) this.first, (String) this.second, (Page) it);
        }
    }
}
