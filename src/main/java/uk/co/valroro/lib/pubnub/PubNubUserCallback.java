/*
 * Kotlin one-argument function that forwards its input, together with two captured values, to one
 * of five static helpers in PubNubContext.Factory, PubNubGetChannelPresence or UserIdFactory,
 * selected by variant.
 */
package uk.co.valroro.lib.pubnub;

import com.pubnub.api.UserId;

import io.reactivex.Single;

import java.util.List;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.account.domain.Account;
import uk.co.valroro.feature.configuration.domain.Configuration;

public final class PubNubUserCallback implements Function1 {
  // Selects which handler the input is forwarded to.
  public final int variant;

  public final Object first;

  public final Object second;

  public PubNubUserCallback(int variant, Object first, Object second) {
    this.variant = variant;this.first = first;this.second = second;
  }

  public PubNubUserCallback(UserIdFactory userIdFactory, Configuration configuration) {
    // Assigns the arguments crosswise, the user id factory to second and the configuration to
    // first, which is the slot layout that case 3 reads.
    this.variant = 3;this.second = userIdFactory;this.first = configuration;
  }

  @Override
  public final Object invoke(Object p1) {
    switch (variant) {
      case 0: return PubNubContext.Factory.createWithKeys((Configuration) first, (String) second, (UserId) p1);
      case 1: return PubNubGetChannelPresence.findPresence((List) first, (PubNubClient.ChannelName) second, (UserId) p1);
      case 2: return PubNubGetChannelPresence.buildPresenceSingle((PubNubGetChannelPresence) first, (PubNubClient.ChannelName) second, (List) p1);
      case 3: return UserIdFactory.buildUserId((UserIdFactory) second, (Configuration) first, (Account) p1);
      // Any variant outside 0 to 3 lands here, reading first as a Single, second as a
      // UserIdFactory and the input as a Configuration.
      default: return UserIdFactory.mapUserIdSingle((Single) first, (UserIdFactory) second, (Configuration) p1);
    }
  }
}
