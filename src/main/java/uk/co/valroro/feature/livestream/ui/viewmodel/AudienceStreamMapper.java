/*
 * Sends a single Function1 argument to one of eight AudienceStream static handlers chosen by
 * caseIndex, with the bound stream always passed first. Indices 0, 1, 3 and 4 return the handler's
 * result. The other indices call the handler and return Unit.
 */
package uk.co.valroro.feature.livestream.ui.viewmodel;

import java.util.List;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.livestream.data.LiveStreamState;

public final class AudienceStreamMapper implements Function1 {
    public final AudienceStream stream;

    public final int caseIndex;


    public AudienceStreamMapper(AudienceStream stream, int caseIndex) {
        super();
        this.stream = stream;
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke(Object p) {
        // caseIndex is fixed at construction. Index 7, or any value outside 0–6, falls to the
        // default, which treats the argument as a LiveStreamState for onStreamStateReceived. Each
        // case casts the argument, so its type must fit the index: index 3 needs a Long, for
        // example, or the cast throws.
        switch (caseIndex) {
            case 0:
                return AudienceStream.onListUpdate(stream, (List) p);

            case 1:
                return AudienceStream.isCurrentStreamState(stream, (LiveStreamState) p);

            case 2:
                AudienceStream.onStreamStateChanged(stream, (LiveStreamState) p);
                return kotlin.Unit.INSTANCE;

            case 3:
                return AudienceStream.onStandByStatus(stream, (Long) p);

            case 4:
                return AudienceStream.onLiveStatus(stream, (Long) p);

            case 5:
                AudienceStream.onLiveTimeout(stream, (Long) p);
                return kotlin.Unit.INSTANCE;

            case 6:
                AudienceStream.onStateUpdate(stream, (AudienceStream.State) p);
                return kotlin.Unit.INSTANCE;

            default:
                AudienceStream.onStreamStateReceived(stream, (LiveStreamState) p);
                return kotlin.Unit.INSTANCE;

        }
    }
}
