/*
 * Handles the change-email dialog's buttons, chosen by the action passed in: action 0 validates
 * the typed address and submits it, and any other value dismisses the dialog. For a valid address,
 * the save button is disabled and the settings repository's changeDisplayEmail Single is
 * flat-mapped through ResultMapper and observed on the main thread. Success goes to
 * ChangeEmailDialogVM.onEmailChangeResponse, and errors go to a ChangeEmailFlowMapper. The
 * subscription is added to the view model's disposables.
 */
package uk.co.valroro.feature.settings.ui.email;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.operators.single.SingleFlatMap;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.rxkotlin.SubscribersKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import timber.log.Timber;

import uk.co.valroro.feature.account.data.SettingsChangeResponse;
import uk.co.valroro.feature.account.domain.Email;
import uk.co.valroro.feature.account.ui.register.RegistrationValidator;

public final class ChangeEmailClickListener implements View.OnClickListener {
    public final int action;
    public final ChangeEmailDialogFragment fragment;

    public ChangeEmailClickListener(ChangeEmailDialogFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                {
                    // Submits the new e-mail address once it passes validation
                    AppCompatEditText input = this.fragment.emailInputLazy.getValue();
                    // If the input view is missing, String.valueOf turns the null into the text
                    // "null", and that text goes to the validator like any other.
                    String email = String.valueOf(input != null ? input.getText() : null);
                    if (RegistrationValidator.INSTANCE.isValidEmail(email)) {
                        View saveButton = this.fragment.saveButtonLazy.getValue();
                        if (saveButton != null) {
                            // Disabling save stops further taps from starting a second request.
                            // Nothing in this method enables it again.
                            saveButton.setEnabled(false);
                        }
                        ChangeEmailDialogVM vm = this.fragment.getViewModel();
                        CompositeDisposable disposables = vm.disposables;
                        Single single = vm.getSettingsRepository().changeDisplayEmail(new Email(email));
                        ChangeEmailFlowMapper mapper = new ChangeEmailFlowMapper(vm, 0);
                        ResultMapper flatMapper = new ResultMapper(mapper, 1);
                        Function1<Object, Unit> onResponse = response -> {
                            ChangeEmailDialogVM.onEmailChangeResponse(vm, email, (SettingsChangeResponse) response);
                            return Unit.INSTANCE;
                        };
                        // In RxKotlin's subscribeBy for a Single, the first callback handles
                        // errors and the second handles success. Both run on the main thread
                        // because of observeOn. Adding the subscription to the view model's
                        // CompositeDisposable means that disposing the set cancels a pending
                        // request.
                        DisposableKt.plusAssign(disposables,
                                SubscribersKt.subscribeBy(new SingleFlatMap(single, flatMapper).observeOn(AndroidSchedulers.mainThread()),
                                (Function1) new ChangeEmailFlowMapper(vm, 1),
                                onResponse));
                    } else {
                        // An invalid address only logs, so the dialog stays open and save stays
                        // enabled.
                        Timber.d("Username is not valid");
                    }
                    return;
                }
            default:
                this.fragment.dismiss();
                return;
        }
    }
}
