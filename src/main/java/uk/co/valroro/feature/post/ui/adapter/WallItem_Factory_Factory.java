/*
 * Dagger factory that builds a WallItem.Factory from four providers. create stores the providers.
 * Each get call asks every provider for a value, in the order application, posts repository,
 * account groups, account, and hands the values to newInstance.
 */
package uk.co.valroro.feature.post.ui.adapter;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.account.domain.ObserveAccount;
import uk.co.valroro.feature.group.domain.ObserveAccountGroups;
import uk.co.valroro.feature.post.domain.PostsRepositoryV2;

@DaggerGenerated
public final class WallItem_Factory_Factory implements Factory<WallItem.Factory> {
  private final Provider<Application> applicationProvider;

  private final Provider<PostsRepositoryV2> postsRepositoryProvider;

  private final Provider<ObserveAccountGroups> accountGroupsProvider;

  private final Provider<ObserveAccount> accountProvider;

  private WallItem_Factory_Factory(Provider<Application> applicationProvider,
      Provider<PostsRepositoryV2> postsRepositoryProvider,
      Provider<ObserveAccountGroups> accountGroupsProvider,
      Provider<ObserveAccount> accountProvider) {
    this.applicationProvider = applicationProvider;
    this.postsRepositoryProvider = postsRepositoryProvider;
    this.accountGroupsProvider = accountGroupsProvider;
    this.accountProvider = accountProvider;
  }

  @Override
  public WallItem.Factory get() {
    // Every call fetches values from the providers again and builds a new WallItem.Factory.
    // Whether those values are shared depends on the providers passed in, not on this class.
    return newInstance(applicationProvider.get(), postsRepositoryProvider.get(), accountGroupsProvider.get(), accountProvider.get());
  }

  public static WallItem_Factory_Factory create(Provider<Application> applicationProvider,
      Provider<PostsRepositoryV2> postsRepositoryProvider,
      Provider<ObserveAccountGroups> accountGroupsProvider,
      Provider<ObserveAccount> accountProvider) {
    return new WallItem_Factory_Factory(applicationProvider, postsRepositoryProvider, accountGroupsProvider, accountProvider);
  }

  /**
   * Static, so callers that already hold the four dependencies can build the object without
   * providers. get routes through this method, so both paths construct the object the same way.
   */
  public static WallItem.Factory newInstance(Application application,
      PostsRepositoryV2 postsRepositoryV2, ObserveAccountGroups observeAccountGroups,
      ObserveAccount observeAccount) {
    return new WallItem.Factory(application, postsRepositoryV2, observeAccountGroups, observeAccount);
  }
}
