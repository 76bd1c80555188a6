package uk.co.valroro.feature.folder.ui.main;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Both variants act on the same captured presenter. Variant 0 calls onRefreshRequested and any
 * other value calls onDestroyCleanup.
 */
public final class FolderFeedPresenterThunk implements Function0 {
    public final int variant;
    public final FolderFeedPresenter presenter;

    public FolderFeedPresenterThunk(FolderFeedPresenter folderFeedPresenter, int variant) {
        this.variant = variant;
        this.presenter = folderFeedPresenter;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                FolderFeedPresenter.onRefreshRequested(this.presenter);
                return Unit.INSTANCE;
            default:
                FolderFeedPresenter.onDestroyCleanup(this.presenter);
                return Unit.INSTANCE;
        }
    }
}
