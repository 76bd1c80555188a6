/*
 * Adapts an EmailFormState to a one-argument Kotlin function, so a text field's change callback
 * can feed edits into that form state. Each call passes the new value straight through and returns
 * Unit.
 */
package uk.co.valroro.feature.account.ui.forgotpassword;

import androidx.compose.ui.text.input.TextFieldValue;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.account.ui.common.EmailFormState;
import uk.co.valroro.feature.account.ui.magiclink.MagicLinkScreenKt;

public final class EmailFieldChangeHandler implements Function1 {
        public final int index;
        public final EmailFormState emailFormState;

        public EmailFieldChangeHandler(EmailFormState emailFormState, int index) {
            this.index = index;
            this.emailFormState = emailFormState;
        }

        @Override
        public final Object invoke(Object value) {
            // Every index takes the same path. The argument is cast to TextFieldValue, so any
            // other type throws ClassCastException before the form state is touched.
            switch (this.index) {
                case 0:
                    this.emailFormState.onEmailChange((TextFieldValue) value);
                    return kotlin.Unit.INSTANCE;
                default:
                    this.emailFormState.onEmailChange((TextFieldValue) value);
                    return kotlin.Unit.INSTANCE;
            }
        }
    }
