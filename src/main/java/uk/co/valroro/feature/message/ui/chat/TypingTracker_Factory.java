/*
 * Dagger factory that builds a TypingTracker from four providers. create() wraps the providers,
 * and get() takes one value from each provider and hands them to newInstance(), which calls the
 * TypingTracker constructor. Each get() call builds a new TypingTracker and calls each provider
 * once. Whether those values are shared between trackers depends on the providers.
 */
package uk.co.valroro.feature.message.ui.chat;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;

import uk.co.valroro.feature.account.domain.AccountRepository;
import uk.co.valroro.feature.message.domain.ObserveMessageTypingEvent;
import uk.co.valroro.feature.message.domain.SendMessageTypingEvent;

@DaggerGenerated
public final class TypingTracker_Factory implements Factory<TypingTracker> {
    /**
     * The fields are declared in a different order from the constructor. get() passes them in
     * constructor order, account, send, observe, mapper, which must match TypingTracker's
     * constructor.
     */
    private final Provider<AccountRepository> accountRepositoryProvider;
    private final Provider<ChatMember.Mapper> mapperProvider;
    private final Provider<ObserveMessageTypingEvent> observeMessageTypingEventProvider;
    private final Provider<SendMessageTypingEvent> sendMessageTypingEventProvider;

    /**
     * Private, so instances come only from create().
     */
    private TypingTracker_Factory(Provider<AccountRepository> accountRepositoryProvider, Provider<SendMessageTypingEvent> sendMessageTypingEventProvider, Provider<ObserveMessageTypingEvent> observeMessageTypingEventProvider, Provider<ChatMember.Mapper> mapperProvider) {
        this.accountRepositoryProvider = accountRepositoryProvider;
        this.sendMessageTypingEventProvider = sendMessageTypingEventProvider;
        this.observeMessageTypingEventProvider = observeMessageTypingEventProvider;
        this.mapperProvider = mapperProvider;
    }

    @Override
    public TypingTracker get() {
        // Java evaluates the arguments left to right, so the providers are called in argument
        // order. An exception from one provider stops the later ones from being called.
        return newInstance(this.accountRepositoryProvider.get(), this.sendMessageTypingEventProvider.get(), this.observeMessageTypingEventProvider.get(), this.mapperProvider.get());
    }

    public static TypingTracker_Factory create(Provider<AccountRepository> accountRepositoryProvider, Provider<SendMessageTypingEvent> sendMessageTypingEventProvider, Provider<ObserveMessageTypingEvent> observeMessageTypingEventProvider, Provider<ChatMember.Mapper> mapperProvider) {
        return new TypingTracker_Factory(accountRepositoryProvider, sendMessageTypingEventProvider, observeMessageTypingEventProvider, mapperProvider);
    }

    /**
     * Static, so a TypingTracker can be built from ready values without going through the
     * providers.
     */
    public static TypingTracker newInstance(AccountRepository accountRepository, SendMessageTypingEvent sendMessageTypingEvent, ObserveMessageTypingEvent observeMessageTypingEvent, ChatMember.Mapper mapper) {
        return new TypingTracker(accountRepository, sendMessageTypingEvent, observeMessageTypingEvent, mapper);
    }
}
