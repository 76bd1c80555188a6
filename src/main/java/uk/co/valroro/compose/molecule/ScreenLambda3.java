/*
 * Holds one content object, one action function and an enabled flag. When invoked with a scope, a
 * Composer and an Int mask, it routes them to one of six screen pieces by kind. The receiver in p1
 * changes with the kind (a BoxScope, ColumnScope, PaddingValues or TopAppBarActions), so the
 * caller must pass the scope the chosen branch expects. Every branch returns Unit.
 */
package uk.co.valroro.compose.molecule;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.pulltorefresh.PullToRefreshState;
import androidx.compose.material3.pulltorefresh.PullToRefreshStateImpl;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import uk.co.valroro.feature.account.ui.changepassword.ChangePasswordScreenKt;
import uk.co.valroro.feature.account.ui.common.EmailFormState;
import uk.co.valroro.feature.account.ui.forgotpassword.ForgotPasswordScreenKt;
import uk.co.valroro.feature.account.ui.welcome.WelcomeScreenKt;
import uk.co.valroro.feature.livestream.compose.atom.LivestreamColorScheme;
import uk.co.valroro.feature.livestream.ui.compose.HostLivestreamBannerKt;
import uk.co.valroro.feature.post.ui.accountfeed.AccountFeedScreenKt;

public final class ScreenLambda3 implements Function3 {
    public final int kind;
    /**
     * Object because its type varies by kind: a pull-to-refresh state, a String, an email form
     * state, a Modifier, a colour scheme or a Function0.
     */
    public final Object content;
    /**
     * Typed as kotlin.Function so it can hold either a Function0 or a Function3. Each branch casts
     * it to the arity its helper needs.
     */
    public final Function action;
    public final boolean enabled;

    /**
     * Fixes kind to 0, the pull-to-refresh box branch, where action must be a Function3.
     */
    public ScreenLambda3(PullToRefreshStateImpl content, Function3 action, boolean enabled) { this.kind = 0; this.content = content; this.action = action; this.enabled = enabled; }

    /**
     * Fixes kind to 5, which no case label matches, so this instance always reaches the default
     * top bar actions branch, where content and action are both cast to Function0.
     */
    public ScreenLambda3(Function0 content, Function0 action, boolean enabled) { this.kind = 5; this.content = content; this.action = action; this.enabled = enabled; }

    /**
     * General constructor for kinds 1 to 4. The value passed as arity becomes kind, and enabled
     * comes before action.
     */
    public ScreenLambda3(Object content, boolean enabled, Function action, int arity) { this.kind = arity; this.content = content; this.enabled = enabled; this.action = action; }

    @Override public final Object invoke(Object p1, Object p2, Object p3) {
        switch (kind) {
            case 0: {
                BoxScope scope = (BoxScope) p1;
                Composer composer = (Composer) p2;
                int updateFlags = ((Number) p3).intValue();
                PullToRefreshBoxKt.updateMaterialPullToRefreshBox(((PullToRefreshState) content), ((Function3) action), enabled, scope, composer, updateFlags);
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                ColumnScope scope = (ColumnScope) p1;
                Composer composer = (Composer) p2;
                int updateFlags = ((Number) p3).intValue();
                ChangePasswordScreenKt.passwordFieldsContent(((String) content), enabled, ((Function3) action), scope, composer, updateFlags);
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                ColumnScope scope = (ColumnScope) p1;
                Composer composer = (Composer) p2;
                int updateFlags = ((Number) p3).intValue();
                ForgotPasswordScreenKt.forgotPasswordFormContent(((EmailFormState) content), enabled, ((Function0) action), scope, composer, updateFlags);
                return kotlin.Unit.INSTANCE;
            }
            case 3: {
                PaddingValues padding = (PaddingValues) p1;
                Composer composer = (Composer) p2;
                int updateFlags = ((Number) p3).intValue();
                WelcomeScreenKt.PaddedWelcomeContent(((Modifier) content), enabled, ((Function0) action), padding, composer, updateFlags);
                return kotlin.Unit.INSTANCE;
            }
            case 4: {
                BoxScope scope = (BoxScope) p1;
                Composer composer = (Composer) p2;
                int updateFlags = ((Number) p3).intValue();
                HostLivestreamBannerKt.hostBannerContent(((LivestreamColorScheme) content), enabled, ((Function0) action), scope, composer, updateFlags);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                TopAppBarActions scope = (TopAppBarActions) p1;
                Composer composer = (Composer) p2;
                int updateFlags = ((Number) p3).intValue();
                // Here enabled is passed first and content is cast to Function0, whereas in the
                // other branches content leads.
                AccountFeedScreenKt.AccountTopBarActions(enabled, ((Function0) content), ((Function0) action), scope, composer, updateFlags);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
