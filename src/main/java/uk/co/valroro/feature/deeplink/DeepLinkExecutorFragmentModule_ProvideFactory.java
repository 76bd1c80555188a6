/*
 * Produces a DeepLinkExecutor for a fragment context through a held DeepLinkExecutorFragmentModule
 * instance. get() resolves the fragment, GetGroup, analytics client and ObserveAccount at call
 * time and forwards the PostsServiceRetrofit provider unresolved. The static proxy turns a null
 * module result into an exception.
 */
package uk.co.valroro.feature.deeplink;

import androidx.fragment.app.Fragment;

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
public final class DeepLinkExecutorFragmentModule_ProvideFactory implements Factory<DeepLinkExecutor> {
  /**
   * Given once to create and reused for every get(). A null module only fails when get() calls its
   * method.
   */
  private final DeepLinkExecutorFragmentModule module;

  private final Provider<Fragment> fragmentProvider;

  private final Provider<GetGroup> groupProvider;

  private final Provider<AnalyticsClient> clientProvider;

  private final Provider<PostsServiceRetrofit> postsServiceProvider;

  private final Provider<ObserveAccount> accountProvider;

  private DeepLinkExecutorFragmentModule_ProvideFactory(DeepLinkExecutorFragmentModule module,
      Provider<Fragment> fragmentProvider, Provider<GetGroup> groupProvider,
      Provider<AnalyticsClient> clientProvider, Provider<PostsServiceRetrofit> postsServiceProvider,
      Provider<ObserveAccount> accountProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.groupProvider = groupProvider;
    this.clientProvider = clientProvider;
    this.postsServiceProvider = postsServiceProvider;
    this.accountProvider = accountProvider;
  }

  @Override
  public DeepLinkExecutor get() {
    // Here GetGroup comes before the analytics client, the reverse of the activity-module factory,
    // so argument lists cannot be copied between the two. The posts service provider goes through
    // untouched, so its service is created only if the executor asks for it.
    return proxyProvideDeepLinkExecutor(module, fragmentProvider.get(), groupProvider.get(), clientProvider.get(), postsServiceProvider, accountProvider.get());
  }

  public static DeepLinkExecutorFragmentModule_ProvideFactory create(
      DeepLinkExecutorFragmentModule module, Provider<Fragment> fragmentProvider,
      Provider<GetGroup> groupProvider, Provider<AnalyticsClient> clientProvider,
      Provider<PostsServiceRetrofit> postsServiceProvider,
      Provider<ObserveAccount> accountProvider) {
    return new DeepLinkExecutorFragmentModule_ProvideFactory(module, fragmentProvider, groupProvider, clientProvider, postsServiceProvider, accountProvider);
  }

  public static DeepLinkExecutor proxyProvideDeepLinkExecutor(DeepLinkExecutorFragmentModule instance,
      Fragment fragment, GetGroup getGroup, AnalyticsClient analyticsClient,
      javax.inject.Provider<PostsServiceRetrofit> postsServiceProvider,
      ObserveAccount observeAccount) {
    DeepLinkExecutor executor = instance.provideDeepLinkExecutor(fragment, getGroup, analyticsClient, postsServiceProvider, observeAccount);
    // Throws a NullPointerException if provideDeepLinkExecutor returned null.
    Preconditions.checkNotNullFromProvides(executor);
    return executor;
  }
}
