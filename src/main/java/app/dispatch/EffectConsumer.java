/*
 * Adapts a captured target into a java.util.function.Consumer whose work depends on kind. Kinds 0
 * to 3 pass a Result to a static handler on the matching presence or subscribe effect. Kind 4
 * updates a HashMap entry keyed by the incoming CharSequence, and every other kind appends the
 * incoming value to an ArrayList. The target must match the kind, since it is cast only when
 * accept runs.
 */
package app.dispatch;

import com.pubnub.api.v2.callbacks.Result;
import com.pubnub.internal.presence.eventengine.effect.HeartbeatEffect;
import com.pubnub.internal.presence.eventengine.effect.LeaveEffect;
import com.pubnub.internal.subscribe.eventengine.effect.HandshakeEffect;
import com.pubnub.internal.subscribe.eventengine.effect.ReceiveMessagesEffect;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.function.Consumer;

import org.apache.commons.text.translate.CharSequenceTranslator;

public final class EffectConsumer implements Consumer {

   public final int kind;
   public final Object target;

   /**
    * Takes the target before the kind, the reverse of the argument order used by
    * CallbackDispatcher and EventSetMapper.
    */
   public EffectConsumer(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void accept(Object value) {
      int kind = this.kind;
      Object target = this.target;
      switch (kind) {
         case 0:
            HeartbeatEffect.b((HeartbeatEffect) target, (Result) value);
            return;
         case 1:
            LeaveEffect.a((LeaveEffect) target, (Result) value);
            return;
         case 2:
            HandshakeEffect.a((HandshakeEffect) target, (Result) value);
            return;
         case 3:
            ReceiveMessagesEffect.a((ReceiveMessagesEffect) target, (Result) value);
            return;
         case 4:
            {
                ((HashMap) target).compute((CharSequence) value, new org.apache.commons.text.similarity.a_2());
                return;
            }
         default:
            {
                ((ArrayList) target).add((CharSequenceTranslator) value);
                return;
            }
      }
   }
}
