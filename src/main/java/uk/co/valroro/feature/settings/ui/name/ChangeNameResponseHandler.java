/*
 * Handles a name-change response for the name this handler was built with. A null error pair sends
 * NotifySuccess with that name. Otherwise the pair's two values are posted as an update carrying a
 * ChangeNameClearAction.
 */
package uk.co.valroro.feature.settings.ui.name;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.account.domain.NameChangeResponse;

public final class ChangeNameResponseHandler implements Function1 {
    public final ChangeNameDialogVM viewModel;
    public final String name;

    public ChangeNameResponseHandler(ChangeNameDialogVM viewModel, String name) {
        this.viewModel = viewModel;
        this.name = name;
    }

    @Override
    public final Object invoke(Object obj) {
        Pair pair = ((NameChangeResponse) obj).getError();
        if (pair == null) {
            viewModel.onEvent(new ChangeNameDialogViewEvent.NotifySuccess(this.name));
        } else {
            // Both values of the pair are cast to String. The clear action is the update's third
            // field, so whoever consumes the update can post the empty update that resets it.
            viewModel.updateEvent.postValue(new ChangeNameDialogVM.OnUpdate((String) pair.getFirst(), (String) pair.getSecond(), new ChangeNameClearAction(viewModel, 0)));
        }
        return Unit.INSTANCE;
    }
}
