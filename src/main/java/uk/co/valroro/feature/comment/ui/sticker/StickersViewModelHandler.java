/*
 * Routes the outcome of a sticker load into the stickers view model. Id 0 treats the argument as a
 * failure Throwable, and any other id treats it as the loaded List.
 */
package uk.co.valroro.feature.comment.ui.sticker;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class StickersViewModelHandler implements Function1 {
    public final int caseId;
    public final StickersViewModel viewModel;

    public StickersViewModelHandler(StickersViewModel stickersViewModel, int caseId) {
        this.caseId = caseId;
        this.viewModel = stickersViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Both branches return Unit. An argument of the wrong type throws ClassCastException
        // instead of reaching the view model.
        switch (this.caseId) {
            case 0:
                StickersViewModel.onLoadFailure(this.viewModel, (Throwable) obj);
                return Unit.INSTANCE;
            default:
                StickersViewModel.onLoadSuccess(this.viewModel, (List) obj);
                return Unit.INSTANCE;
        }
    }
}
