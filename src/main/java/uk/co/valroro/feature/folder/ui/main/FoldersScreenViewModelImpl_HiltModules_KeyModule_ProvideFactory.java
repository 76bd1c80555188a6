/*
 * Supplies KeyModule's Boolean key-set entry through one shared factory object held in
 * InstanceHolder.
 */
package uk.co.valroro.feature.folder.ui.main;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class FoldersScreenViewModelImpl_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the primitive true returned by KeyModule.provide into a Boolean to satisfy the Factory
    // interface.
    return provide();
  }

  public static FoldersScreenViewModelImpl_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FoldersScreenViewModelImpl_HiltModules.KeyModule.provide();
  }

  /**
   * The holder is initialised on first access to INSTANCE. The JVM's class initialisation
   * therefore creates the single factory lazily and only once, even with concurrent callers.
   */
  public static final class InstanceHolder {
    static final FoldersScreenViewModelImpl_HiltModules_KeyModule_ProvideFactory INSTANCE = new FoldersScreenViewModelImpl_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
