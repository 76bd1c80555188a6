/*
 * Dagger Factory for SendMessageTypingEvent, built from an AccountRepository, a PubNubClient and a
 * TypingEventDto.Mapper. The client and mapper types are the same ones the typing-event observer
 * factory needs, so both sides obtain them through their own providers. create stores the
 * providers, and each get() reads all three and calls the constructor through newInstance.
 */
package uk.co.valroro.feature.message.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;

import uk.co.valroro.feature.account.domain.AccountRepository;
import uk.co.valroro.feature.message.data.TypingEventDto;
import uk.co.valroro.lib.pubnub.PubNubClient;

@DaggerGenerated
public final class SendMessageTypingEvent_Factory implements Factory<SendMessageTypingEvent> {
  private final Provider<AccountRepository> repositoryProvider;

  private final Provider<PubNubClient> clientProvider;

  private final Provider<TypingEventDto.Mapper> mapperProvider;

  private SendMessageTypingEvent_Factory(Provider<AccountRepository> repositoryProvider,
      Provider<PubNubClient> clientProvider, Provider<TypingEventDto.Mapper> mapperProvider) {
    this.repositoryProvider = repositoryProvider;
    this.clientProvider = clientProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public SendMessageTypingEvent get() {
    // Every call reads each provider once, in constructor order (repository, client, mapper), and
    // returns a new SendMessageTypingEvent.
    return newInstance(repositoryProvider.get(), clientProvider.get(), mapperProvider.get());
  }

  public static SendMessageTypingEvent_Factory create(
      Provider<AccountRepository> repositoryProvider,
      Provider<PubNubClient> clientProvider,
      Provider<TypingEventDto.Mapper> mapperProvider) {
    return new SendMessageTypingEvent_Factory(repositoryProvider, clientProvider, mapperProvider);
  }

  public static SendMessageTypingEvent newInstance(AccountRepository repository,
      PubNubClient client, TypingEventDto.Mapper mapper) {
    return new SendMessageTypingEvent(repository, client, mapper);
  }
}
