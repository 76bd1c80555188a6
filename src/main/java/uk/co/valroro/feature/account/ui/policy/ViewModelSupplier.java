/*
 * Function0 form of three no-argument calls on a TermsPolicyViewModel, selected by classId and
 * always returning Unit.
 */
package uk.co.valroro.feature.account.ui.policy;

import kotlin.jvm.functions.Function0;

// Picks the callback to run by classId.
public final class ViewModelSupplier implements Function0 {
    public final int classId;
    public final TermsPolicyViewModel viewModel;

    public ViewModelSupplier(TermsPolicyViewModel termsPolicyViewModel, int classId) {
        this.classId = classId;
        this.viewModel = termsPolicyViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Each call receives the stored view model: 0 runs TermsPolicyScreenKt.runViewModelAction,
        // 1 runs onPrepareScreenStarted, and every other value, including negatives, runs
        // onUpdateStateFinished.
        switch (this.classId) {
            case 0:
                TermsPolicyScreenKt.runViewModelAction(this.viewModel); return kotlin.Unit.INSTANCE;
            case 1:
                TermsPolicyViewModel.onPrepareScreenStarted(this.viewModel); return kotlin.Unit.INSTANCE;
            default:
                TermsPolicyViewModel.onUpdateStateFinished(this.viewModel); return kotlin.Unit.INSTANCE;
        }
    }
}
