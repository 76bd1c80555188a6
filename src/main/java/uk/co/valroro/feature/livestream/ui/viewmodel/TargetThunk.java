/*
 * Wraps a receiver and a caseIndex as a no-argument Function0 that, when invoked, calls one of
 * three static hooks on that receiver and returns its result.
 */
package uk.co.valroro.feature.livestream.ui.viewmodel;

import kotlin.jvm.functions.Function0;

public final class TargetThunk implements Function0 {
    public final Object target;

    public final int caseIndex;


    public TargetThunk(Object target, int caseIndex) {
        super();
        this.target = target;
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke() {
        // target is untyped, so it must match caseIndex: 0 needs a LivestreamChatSession, 1 a
        // LivestreamViewModel, and any other index a PubNubInterop.Session, or the cast throws.
        switch (caseIndex) {
            case 0:
                return LivestreamChatSession.onSubmitReset((LivestreamChatSession) target);

            case 1:
                return LivestreamViewModel.applyEngineSettingsForModel((LivestreamViewModel) target);

            default:
                return PubNubInterop.Session.startHeartbeatFor((PubNubInterop.Session) target);

        }
    }
}
