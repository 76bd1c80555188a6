/*
 * Acts as a java.util.function.Predicate that tests each value through a participant or stream
 * repository filter, passing along a stored IntSwitchFunction or SwitchInvoker picked by the
 * selector.
 */
package uk.co.valroro.feature.livestream.ui.viewmodel;

import java.util.function.Predicate;

import kotlin.jvm.functions.Function1;

public final class SwitchPredicate implements Predicate {
    public final int kind;
    public final Function1 function;

    public SwitchPredicate(Function1 function, int kind) {
        this.kind = kind;
        this.function = function;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        // Selectors 1 and 2 need a SwitchInvoker; 0 and every other value need an
        // IntSwitchFunction.
        switch (this.kind) {
            case 0:
                return ParticipantsRepository.filterById((IntSwitchFunction) this.function, obj);
            case 1:
                return ParticipantsRepository.filterByParticipant((SwitchInvoker) this.function, obj);
            case 2:
                return StreamsRepository.filterByStream((SwitchInvoker) this.function, obj);
            default:
                return StreamsRepository.filterById((IntSwitchFunction) this.function, obj);
        }
    }
}
