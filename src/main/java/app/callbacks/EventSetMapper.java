/*
 * Maps an incoming value using a captured Set, choosing one of four static helpers by kind. Three
 * kinds pass a PNEvent to the channel-group, channel-metadata or user-metadata implementation, and
 * any other kind treats the value as a Throwable for the batch upload helper.
 */
package app.callbacks;

import com.pubnub.api.models.consumer.pubsub.PNEvent;
import com.pubnub.internal.v2.entities.ChannelGroupImpl;
import com.pubnub.internal.v2.entities.ChannelMetadataImpl;
import com.pubnub.internal.v2.entities.UserMetadataImpl;

import java.util.Set;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.upload.data.NetworkBatchFileUpload;

public final class EventSetMapper implements Function1 {

   public final int kind;
   public final Set set;

   public EventSetMapper(int kind, Set set) {
      this.kind = kind;
      this.set = set;
   }

   @Override
   public final Object invoke(Object value) {
      int kind = this.kind;
      Set set = this.set;
      switch (kind) {
         case 0:
            return ChannelGroupImpl.a(set, (PNEvent) value);
         case 1:
            return ChannelMetadataImpl.a(set, (PNEvent) value);
         case 2:
            return UserMetadataImpl.a(set, (PNEvent) value);
         default:
            // Every kind other than 0 to 2 lands here, so the incoming value must be a Throwable
            // or the cast fails.
            return NetworkBatchFileUpload.logBatchErrorStatic(set, (Throwable) value);
      }
   }
}
