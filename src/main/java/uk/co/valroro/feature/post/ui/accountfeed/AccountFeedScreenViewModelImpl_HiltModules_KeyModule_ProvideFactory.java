/*
 * Supplies the KeyModule's boolean entry to Dagger as a Factory of Boolean, delegating each get to
 * KeyModule.provide. The create method returns one shared instance built by the nested holder
 * class on first use, since Java initializes that class only when INSTANCE is first read.
 */
package uk.co.valroro.feature.post.ui.accountfeed;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
public final class AccountFeedScreenViewModelImpl_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AccountFeedScreenViewModelImpl_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AccountFeedScreenViewModelImpl_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final AccountFeedScreenViewModelImpl_HiltModules_KeyModule_ProvideFactory INSTANCE = new AccountFeedScreenViewModelImpl_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
