/*
 * Dispatches a one-argument callback to a handler chosen by type, using the stored target as the
 * receiver or as an extra argument. Types 0 and 1 deliver a banner state to a ViewObserver, or
 * deep-link arguments to a ViewModel, and return Unit. Any other type looks up the String argument
 * in a Bundle target.
 */
package uk.co.valroro.feature.account.ui.gcm;

import android.os.Bundle;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.deeplink.DeepLinkArguments;

/** Routes the argument to the handler selected by {@code type}, with {@code target} as receiver. */
public final class MultiTargetFunction implements Function1 {
    public final int type;
    /**
     * Its required class depends on type: a ViewObserver for 0, a ViewModel for 1, and a Bundle
     * otherwise.
     */
    public final Object target;

    public MultiTargetFunction(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                ((DeepLinkBanner.ViewObserver) this.target).onState((DeepLinkBanner.State) obj);
                return kotlin.Unit.INSTANCE;
            case 1:
                ((DeepLinkBanner.ViewModel) this.target).onDeepLink((DeepLinkArguments) obj);
                return kotlin.Unit.INSTANCE;
            // Reached by every type except 0 and 1, so a mismatched target fails here with
            // ClassCastException.
            default:
                return DiscipleFirebaseMessagingService.getBundleValue((Bundle) this.target, (String) obj);
        }
    }
}
