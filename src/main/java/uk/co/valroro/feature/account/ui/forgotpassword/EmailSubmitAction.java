/*
 * Wraps an EmailFormState and a one-argument callback as a no-argument Kotlin function, so a
 * submit trigger can run without holding either. Invoking it hands the stored callback to
 * submitIfValid on the form state and returns Unit.
 */
package uk.co.valroro.feature.account.ui.forgotpassword;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.account.ui.common.EmailFormState;
import uk.co.valroro.feature.account.ui.magiclink.MagicLinkScreenKt;

public final class EmailSubmitAction implements Function0 {
        public final int index;
        public final Function1 function1;
        public final EmailFormState emailFormState;

        public EmailSubmitAction(EmailFormState emailFormState, Function1 function1, int index) {
            this.index = index;
            this.emailFormState = emailFormState;
            this.function1 = function1;
        }

        @Override
        public final Object invoke() {
            // Both branches make the same call, so the index does not change which callback or
            // form state is used. Both are fixed at construction.
            switch (this.index) {
                case 0:
                    this.emailFormState.submitIfValid(this.function1);
                    return kotlin.Unit.INSTANCE;
                default:
                    this.emailFormState.submitIfValid(this.function1);
                    return kotlin.Unit.INSTANCE;
            }
        }
    }
