/*
 * Acts as an RxJava Consumer that takes each emitted value and forwards it, with a stored
 * Function1, to one of twelve static handlers picked by the selector. Each handler casts the
 * stored function to its own type, so the caller must pair the selector with a matching object,
 * such as a ChannelSwitchFunction for selector 10 and above. accept returns nothing, so any effect
 * comes only from what the handler does.
 */
package uk.co.valroro.feature.livestream.ui.viewmodel;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.folder.ui.main.DispatchingFunction;
import uk.co.valroro.feature.livestream.ui.compose.LivestreamCallbackRouter;

public final class SwitchConsumer implements Consumer {
    public final int kind;
    /**
     * Typed as Function1 but narrowed per selector in accept, so a mismatched object fails with
     * ClassCastException only when the first value arrives, not at construction.
     */
    public final Function1 function;

    public SwitchConsumer(Function1 function, int kind) {
        this.kind = kind;
        this.function = function;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                LivestreamViewModel$audienceObserveUpdateParticipantRole$1.onRoleUpdate(obj, this.function);
                return;
            case 1:
                // Selectors 1 and 2 both need a kotlinx flow object; 1 collects into it and 2
                // emits into it.
                AudienceStream.collectIntoFlow((kotlinx.coroutines.flow.a_2) this.function, obj);
                return;
            case 2:
                AudienceStream.emitIntoFlow((kotlinx.coroutines.flow.a_2) this.function, obj);
                return;
            case 3:
                AudienceStream.consumeWithMapper((AudienceStreamMapper) this.function, obj);
                return;
            case 4:
                AudienceStream.routeCallback((LivestreamCallbackRouter) this.function, obj);
                return;
            case 5:
                HostStream.dispatch((DispatchingFunction) this.function, obj);
                return;
            case 6:
                LivestreamChatSession.onChatMessage((ChatSessionMapper) this.function, obj);
                return;
            case 7:
                LivestreamChatSession.onChatEvent((ChatSessionMapper) this.function, obj);
                return;
            case 8:
                LivestreamChatSession.onChatError((ErrorDispatcher) this.function, obj);
                return;
            case 9:
                PubNubInterop.onPubNubError((ErrorDispatcher) this.function, obj);
                return;
            case 10:
                // Selector 10 and the default both need a ChannelSwitchFunction, split into the
                // subscription path and the error path.
                PubNubInterop.Session.acceptChannelSubscription((ChannelSwitchFunction) this.function, obj);
                return;
            default:
                PubNubInterop.Session.acceptChannelError((ChannelSwitchFunction) this.function, obj);
                return;
        }
    }
}
