/*
 * Reads the username typed into the change-name dialog and checks it with UsernameValidator. When
 * the check passes, it hands the name to the dialog's view model through updateName. When the
 * check fails, it only logs.
 */
package uk.co.valroro.feature.settings.ui.name;

import android.text.Editable;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;


import timber.log.Timber;

import uk.co.valroro.feature.account.ui.onboarding.UsernameValidator;

public final class ChangeNameClickListener implements View.OnClickListener {
    public final ChangeNameDialogFragment fragment;
    public final UsernameValidator validator;

    public ChangeNameClickListener(UsernameValidator validator, ChangeNameDialogFragment fragment) {
        this.fragment = fragment;
        this.validator = validator;
    }

    @Override
    public final void onClick(View view) {
        AppCompatEditText input = fragment.usernameInput;
        Editable text;
        String name;
        // A missing input view or null text leaves the name null, and that null still goes to the
        // validator.
        if (input != null && (text = input.getText()) != null) {
            name = text.toString();
        } else {
            name = null;
        }
        // The validator's second parameter keeps its default (true).
        if (this.validator.validate(name, true)) {
            ChangeNameDialogVM vm = fragment.getViewModel();
            // Even if the validator accepts null, a null name never reaches updateName.
            if (name == null) {
                return;
            }
            // The request, its response mapping and its result handling live in the view model.
            vm.updateName(name);
            return;
        }
        // On failure the dialog stays open, and the log message holds only the fragment's name.
        Timber.d("ChangeNameDialogFragment");
    }
}
