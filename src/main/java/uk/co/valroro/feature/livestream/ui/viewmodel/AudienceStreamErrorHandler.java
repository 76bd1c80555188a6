/*
 * Wraps two AudienceStream error callbacks as a Kotlin Function1 so they can be passed where a
 * one-argument function is expected. caseIndex picks the callback, and sequence is passed on with
 * the Throwable.
 */
package uk.co.valroro.feature.livestream.ui.viewmodel;

import kotlin.jvm.functions.Function1;

public final class AudienceStreamErrorHandler implements Function1 {
    public final AudienceStream stream;

    public final long sequence;

    public final int caseIndex;


    public AudienceStreamErrorHandler(AudienceStream stream, long sequence, int caseIndex) {
        super();
        this.stream = stream;
        this.sequence = sequence;
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke(Object p) {
        // Index 0 runs onRequestError and returns Unit. Any other index returns whatever
        // onRequestFailure yields. An argument that is not a Throwable fails at the cast.
        switch (caseIndex) {
            case 0:
                AudienceStream.onRequestError(stream, sequence, (Throwable) p);
                return kotlin.Unit.INSTANCE;

            default:
                return AudienceStream.onRequestFailure(stream, sequence, (Throwable) p);

        }
    }
}
