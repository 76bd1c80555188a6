/*
 * Posts an OnUpdate with all three fields null to the view model's updateEvent, replacing whatever
 * update was showing. ChangeNameResponseHandler attaches this action to the error updates it
 * posts.
 */
package uk.co.valroro.feature.settings.ui.name;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/* Clears the pending update shown by the dialog. */
public final class ChangeNameClearAction implements Function0 {
    public final int action;
    public final ChangeNameDialogVM viewModel;

    public ChangeNameClearAction(ChangeNameDialogVM viewModel, int action) {
        this.action = action;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        // Both branches post the same empty update, so the action value does not change the
        // outcome.
        switch (action) {
            case 0:
                viewModel.updateEvent.postValue(new ChangeNameDialogVM.OnUpdate(null, null, null));
                break;
            default:
                viewModel.updateEvent.postValue(new ChangeNameDialogVM.OnUpdate(null, null, null));
                break;
        }
        return Unit.INSTANCE;
    }
}
