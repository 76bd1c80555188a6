/*
 * Sends one Function1 argument to one of four HostStream handlers chosen by caseIndex, with the
 * bound stream passed first, and always returns Unit. Indices 0 and 2 take a Livestream for the
 * create and update results. Index 1 and any other index take a Throwable for the matching error
 * path.
 */
package uk.co.valroro.feature.livestream.ui.viewmodel;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.livestream.domain.Livestream;

public final class HostStreamMapper implements Function1 {
    public final HostStream stream;

    public final int caseIndex;


    public HostStreamMapper(HostStream stream, int caseIndex) {
        super();
        this.stream = stream;
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke(Object p) {
        // Any index outside 0–2, such as 3 or 7, goes to onUpdateError.
        switch (caseIndex) {
            case 0:
                HostStream.onLivestreamCreated(stream, (Livestream) p);
                return kotlin.Unit.INSTANCE;

            case 1:
                HostStream.onCreateError(stream, (Throwable) p);
                return kotlin.Unit.INSTANCE;

            case 2:
                HostStream.onLivestreamUpdated(stream, (Livestream) p);
                return kotlin.Unit.INSTANCE;

            default:
                HostStream.onUpdateError(stream, (Throwable) p);
                return kotlin.Unit.INSTANCE;

        }
    }
}
