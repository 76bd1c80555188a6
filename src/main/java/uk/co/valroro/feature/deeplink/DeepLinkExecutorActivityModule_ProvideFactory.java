/*
 * Produces a DeepLinkExecutor for an activity context by calling provideDeepLinkExecutor on a held
 * DeepLinkExecutorActivityModule instance. get() resolves the activity, analytics client, GetGroup
 * and ObserveAccount eagerly but forwards the PostsServiceRetrofit provider itself. The static
 * proxy then rejects a null executor. Unlike the single-provider factories in this package, the
 * module here is an object passed in through create, not a singleton.
 */
package uk.co.valroro.feature.deeplink;

import androidx.fragment.app.FragmentActivity;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.account.domain.ObserveAccount;
import uk.co.valroro.feature.analytics.AnalyticsClient;
import uk.co.valroro.feature.group.domain.GetGroup;
import uk.co.valroro.feature.post.data.PostsServiceRetrofit;

@DaggerGenerated
public final class DeepLinkExecutorActivityModule_ProvideFactory implements Factory<DeepLinkExecutor> {
  /**
   * The module instance supplied to create; every get() calls the same instance's method.
   */
  private final DeepLinkExecutorActivityModule module;

  private final Provider<FragmentActivity> activityProvider;

  private final Provider<AnalyticsClient> clientProvider;

  private final Provider<GetGroup> groupProvider;

  private final Provider<PostsServiceRetrofit> postsServiceProvider;

  private final Provider<ObserveAccount> accountProvider;

  private DeepLinkExecutorActivityModule_ProvideFactory(DeepLinkExecutorActivityModule module,
      Provider<FragmentActivity> activityProvider, Provider<AnalyticsClient> clientProvider,
      Provider<GetGroup> groupProvider, Provider<PostsServiceRetrofit> postsServiceProvider,
      Provider<ObserveAccount> accountProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.clientProvider = clientProvider;
    this.groupProvider = groupProvider;
    this.postsServiceProvider = postsServiceProvider;
    this.accountProvider = accountProvider;
  }

  @Override
  public DeepLinkExecutor get() {
    // postsServiceProvider is passed without get(), so no posts service is created here. The
    // executor receives the provider and can obtain the service only when it needs one.
    return proxyProvideDeepLinkExecutor(module, activityProvider.get(), clientProvider.get(), groupProvider.get(), postsServiceProvider, accountProvider.get());
  }

  public static DeepLinkExecutorActivityModule_ProvideFactory create(
      DeepLinkExecutorActivityModule module, Provider<FragmentActivity> activityProvider,
      Provider<AnalyticsClient> clientProvider, Provider<GetGroup> groupProvider,
      Provider<PostsServiceRetrofit> postsServiceProvider,
      Provider<ObserveAccount> accountProvider) {
    return new DeepLinkExecutorActivityModule_ProvideFactory(module, activityProvider, clientProvider, groupProvider, postsServiceProvider, accountProvider);
  }

  /**
   * Parameter order is activity, client, getGroup, posts provider, account, matching
   * provideDeepLinkExecutor's order.
   */
  public static DeepLinkExecutor proxyProvideDeepLinkExecutor(DeepLinkExecutorActivityModule instance,
      FragmentActivity activity, AnalyticsClient client, GetGroup getGroup,
      javax.inject.Provider<PostsServiceRetrofit> postsServiceProvider,
      ObserveAccount observeAccount) {
    DeepLinkExecutor executor = instance.provideDeepLinkExecutor(activity, client, getGroup, postsServiceProvider, observeAccount);
    // A null executor from the module triggers a NullPointerException instead of being injected.
    Preconditions.checkNotNullFromProvides(executor);
    return executor;
  }
}
