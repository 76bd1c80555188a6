/*
 * Dagger factory for CommentInputViewModel, wiring a SavedStateHandle with the configuration and
 * app-limits use cases. create stores three providers, get pulls one value from each, and
 * newInstance calls the view model constructor. Every get call therefore yields a new view model.
 */
package uk.co.valroro.feature.comment.ui;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;

import uk.co.valroro.feature.configuration.domain.GetAppLimits;
import uk.co.valroro.feature.configuration.domain.GetConfiguration;

@DaggerGenerated
public final class CommentInputViewModel_Factory implements Factory<CommentInputViewModel> {
  /**
   * The SavedStateHandle comes through a provider like the other dependencies, so get uses
   * whatever handle the provider returns at that moment.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<GetConfiguration> getConfigurationProvider;

  private final Provider<GetAppLimits> getAppLimitsProvider;

  private CommentInputViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetConfiguration> getConfigurationProvider,
      Provider<GetAppLimits> getAppLimitsProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.getConfigurationProvider = getConfigurationProvider;
    this.getAppLimitsProvider = getAppLimitsProvider;
  }

  @Override
  public CommentInputViewModel get() {
    // Providers are queried left to right: saved state, then configuration, then app limits. An
    // exception from any of them leaves no view model built.
    return newInstance(savedStateHandleProvider.get(), getConfigurationProvider.get(), getAppLimitsProvider.get());
  }

  public static CommentInputViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetConfiguration> getConfigurationProvider,
      Provider<GetAppLimits> getAppLimitsProvider) {
    return new CommentInputViewModel_Factory(savedStateHandleProvider, getConfigurationProvider, getAppLimitsProvider);
  }

  /**
   * Can be called directly to build the view model with hand-made dependencies, bypassing the
   * providers.
   */
  public static CommentInputViewModel newInstance(SavedStateHandle savedStateHandle,
      GetConfiguration getConfiguration, GetAppLimits getAppLimits) {
    return new CommentInputViewModel(savedStateHandle, getConfiguration, getAppLimits);
  }
}
