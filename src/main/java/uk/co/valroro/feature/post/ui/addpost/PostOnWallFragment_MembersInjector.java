/*
 * Dagger members injector for PostOnWallFragment. create keeps four providers, and injectMembers
 * pulls one value from each and assigns it to the matching fragment field through a static setter.
 * The static setters also let other code set a single field with a value it already holds, with no
 * provider involved.
 */
package uk.co.valroro.feature.post.ui.addpost;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import uk.co.valroro.feature.account.domain.AccountRepository;
import uk.co.valroro.feature.deeplink.INavigationHandler;
import uk.co.valroro.feature.mention.ui.AtMentionWatcherFactory;

@DaggerGenerated
public final class PostOnWallFragment_MembersInjector implements MembersInjector<PostOnWallFragment> {
  /**
   * Providers are kept rather than values, so each injection asks them again.
   */
  private final Provider<AtMentionWatcherFactory> atMentionWatcherFactoryProvider;

  private final Provider<INavigationHandler> navigationHandlerProvider;

  private final Provider<PostSubmitErrorMapper> errorMapperProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private PostOnWallFragment_MembersInjector(
      Provider<AtMentionWatcherFactory> atMentionWatcherFactoryProvider,
      Provider<INavigationHandler> navigationHandlerProvider,
      Provider<PostSubmitErrorMapper> errorMapperProvider,
      Provider<AccountRepository> accountRepositoryProvider) {
    this.atMentionWatcherFactoryProvider = atMentionWatcherFactoryProvider;
    this.navigationHandlerProvider = navigationHandlerProvider;
    this.errorMapperProvider = errorMapperProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  public static MembersInjector<PostOnWallFragment> create(
      Provider<AtMentionWatcherFactory> atMentionWatcherFactoryProvider,
      Provider<INavigationHandler> navigationHandlerProvider,
      Provider<PostSubmitErrorMapper> errorMapperProvider,
      Provider<AccountRepository> accountRepositoryProvider) {
    return new PostOnWallFragment_MembersInjector(atMentionWatcherFactoryProvider, navigationHandlerProvider, errorMapperProvider, accountRepositoryProvider);
  }

  /**
   * Fields are set in a fixed order: at-mention watcher factory, navigation handler, error mapper,
   * account repository. Each provider is called once per injection, so a repeated injection may
   * assign new instances.
   */
  @Override
  public void injectMembers(PostOnWallFragment instance) {
    injectAtMentionWatcherFactory(instance, atMentionWatcherFactoryProvider.get());
    injectNavigationHandler(instance, navigationHandlerProvider.get());
    injectPostSubmitErrorMapper(instance, errorMapperProvider.get());
    injectAccountRepository(instance, accountRepositoryProvider.get());
  }

  /**
   * The annotation records which field this setter fills. The setter writes the field directly, so
   * the field must be visible from this package.
   */
  @InjectedFieldSignature("uk.co.valroro.feature.post.ui.addpost.PostOnWallFragment.accountRepository")
  public static void injectAccountRepository(PostOnWallFragment instance,
      AccountRepository accountRepository) {
    instance.accountRepository = accountRepository;
  }

  /**
   * Each static setter does a plain assignment with no null check, so whatever the provider
   * returned, null included, is stored.
   */
  @InjectedFieldSignature("uk.co.valroro.feature.post.ui.addpost.PostOnWallFragment.atMentionWatcherFactory")
  public static void injectAtMentionWatcherFactory(PostOnWallFragment instance,
      AtMentionWatcherFactory atMentionWatcherFactory) {
    instance.atMentionWatcherFactory = atMentionWatcherFactory;
  }

  @InjectedFieldSignature("uk.co.valroro.feature.post.ui.addpost.PostOnWallFragment.navigationHandler")
  public static void injectNavigationHandler(PostOnWallFragment instance,
      INavigationHandler navigationHandler) {
    instance.navigationHandler = navigationHandler;
  }

  @InjectedFieldSignature("uk.co.valroro.feature.post.ui.addpost.PostOnWallFragment.postSubmitErrorMapper")
  public static void injectPostSubmitErrorMapper(PostOnWallFragment instance,
      PostSubmitErrorMapper errorMapper) {
    instance.postSubmitErrorMapper = errorMapper;
  }
}
