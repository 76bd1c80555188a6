/*
 * Adapts six TermsPolicyViewModel callbacks to a single Function1 type, selected by classId. Each
 * callback takes the view model and the cast argument, and the handler returns Unit.
 */
package uk.co.valroro.feature.account.ui.policy;

import io.reactivex.disposables.Disposable;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.account.data.policy.TermsPolicyState;
import uk.co.valroro.feature.configuration.domain.Configuration;

// Picks the callback to run by classId.
public final class ViewModelResultHandler implements Function1 {
    public final int classId;
    public final TermsPolicyViewModel viewModel;

    public ViewModelResultHandler(TermsPolicyViewModel termsPolicyViewModel, int classId) {
        this.classId = classId;
        this.viewModel = termsPolicyViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Values 0 to 4 pick the subscribe, completion error, policy state, configuration and
        // update error handlers. Any other value, including negatives, falls to
        // onAgreementAccepted with an AcceptedAgreement. An argument of the wrong type for the
        // chosen case throws ClassCastException at the cast.
        switch (this.classId) {
            case 0:
                TermsPolicyViewModel.onSubscribed(this.viewModel, (Disposable) obj); return kotlin.Unit.INSTANCE;
            case 1:
                TermsPolicyViewModel.onCompleteError(this.viewModel, (Throwable) obj); return kotlin.Unit.INSTANCE;
            case 2:
                TermsPolicyViewModel.onTermsPolicyState(this.viewModel, (TermsPolicyState) obj); return kotlin.Unit.INSTANCE;
            case 3:
                TermsPolicyViewModel.onConfiguration(this.viewModel, (Configuration) obj); return kotlin.Unit.INSTANCE;
            case 4:
                TermsPolicyViewModel.onUpdateError(this.viewModel, (Throwable) obj); return kotlin.Unit.INSTANCE;
            default:
                TermsPolicyViewModel.onAgreementAccepted(this.viewModel, (AcceptedAgreement) obj); return kotlin.Unit.INSTANCE;
        }
    }
}
