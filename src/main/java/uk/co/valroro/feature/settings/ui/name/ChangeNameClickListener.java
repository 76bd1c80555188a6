package uk.co.valroro.feature.settings.ui.name;

import android.text.Editable;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.operators.single.SingleMap;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.rxkotlin.SubscribersKt;

import timber.log.Timber;

import uk.co.valroro.feature.account.ui.onboarding.UsernameValidator;
import uk.co.valroro.feature.post.ui.wallfeed.WallFeedApplyFunction;
import uk.co.valroro.feature.post.ui.wallfeed.WallFeedCallbackDispatcher;
import uk.co.valroro.feature.search.data.SearchCallbackDispatcher;
import uk.co.valroro.feature.search.data.SearchResultMapper;

/**
 * Sends the typed display name through the view model's account repository, but only when the
 * validator accepts it.
 */
public final class ChangeNameClickListener implements View.OnClickListener {
    public final ChangeNameDialogFragment fragment;
    public final UsernameValidator validator;

    public ChangeNameClickListener(UsernameValidator usernameValidator, ChangeNameDialogFragment changeNameDialogFragment) {
        this.fragment = changeNameDialogFragment;
        this.validator = usernameValidator;
    }

    @Override
    public final void onClick(View view) {
        ChangeNameDialogFragment fragment = this.fragment;
        AppCompatEditText input = fragment.nameInput;
        Editable text;
        String name;
        // A missing field or null text yields a null name, which is still passed to the validator.
        if (input != null && (text = input.getText()) != null) {
            name = text.toString();
        } else {
            name = null;
        }
        // isValid$default is Kotlin's default-argument bridge. Mask 2 leaves the second parameter
        // at its default value.
        if (UsernameValidator.isValid$default(this.validator, name, false, 2, null)) {
            ChangeNameDialogVM vm = (ChangeNameDialogVM) fragment.viewModelLazy.getValue();
            // Even when validation passes, a null name stops here before any request is made.
            if (name == null) {
                return;
            }
            CompositeDisposable disposables = vm.disposables;
            Single single = vm.accountRepository.changeDisplayName(name);
            // This is a function reference to the view model's handleHttpResponse. The strings
            // name that method and its JVM signature.
            ChangeNameDialogVM$updateName$1 handleResponse = new ChangeNameDialogVM$updateName$1(1, vm, ChangeNameDialogVM.class,
                    "handleHttpResponse",
                    "handleHttpResponse(Lretrofit2/Response;)Luk/co/valroro/feature/account/data/ChangeDisplayNameResponseDto;",
                    0);
            WallFeedApplyFunction responseMapper = new WallFeedApplyFunction(handleResponse, 3);
            SingleMap mapped = new SingleMap<>(single, responseMapper);
            SearchResultMapper resultMapper = new SearchResultMapper(5);
            SearchCallbackDispatcher resultFunction = new SearchCallbackDispatcher(resultMapper, 19);
            // Held in the view model's disposables. The submitted name is captured so the success
            // event can carry it.
            DisposableKt.b(disposables,
                    SubscribersKt.f(new SingleMap<>(mapped, resultFunction).g(AndroidSchedulers.a()),
                    new WallFeedCallbackDispatcher(vm, 12), new ChangeNameResponseHandler(vm, name)));
            return;
        }
        // An invalid name sends no request and only writes a log entry.
        Timber.a.a("ChangeNameDialogFragment");
    }
}
