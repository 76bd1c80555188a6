/*
 * Wraps one RefreshUserSession as an RxJava Action whose variant picks the work. A variant of 0
 * runs the FCM token registration lambda, and any other value runs the configuration cache
 * clearing lambda.
 */
package uk.co.valroro.feature.account.domain.onboarding;

import io.reactivex.functions.Action;

public final class RefreshUserSessionAction implements Action {
    public final int variant;
    public final RefreshUserSession session;

    @Override // io.reactivex.functions.Action
    public final void run() {
        switch (this.variant) {
            case 0:
                RefreshUserSession.registerFcmToken$lambda$4(this.session);
                return;
            default:
                RefreshUserSession.runClearConfigurationCache$lambda$6(this.session);
                return;
        }
    }

    public RefreshUserSessionAction(RefreshUserSession refreshUserSession, int i) {
        this.variant = i;
        this.session = refreshUserSession;
    }
}
