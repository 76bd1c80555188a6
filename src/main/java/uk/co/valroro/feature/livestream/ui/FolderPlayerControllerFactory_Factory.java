/*
 * Dagger factory for FolderPlayerControllerFactory. Unlike the factories that forward a provider,
 * get resolves the FragmentActivity at once and passes the activity itself to the constructor, so
 * each get builds a new instance bound to whichever activity the provider supplies at that moment.
 */
package uk.co.valroro.feature.livestream.ui;

import androidx.fragment.app.FragmentActivity;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
public final class FolderPlayerControllerFactory_Factory implements Factory<FolderPlayerControllerFactory> {
  private final Provider<FragmentActivity> activityProvider;

  private FolderPlayerControllerFactory_Factory(Provider<FragmentActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public FolderPlayerControllerFactory get() {
    return newInstance(activityProvider.get());
  }

  public static FolderPlayerControllerFactory_Factory create(
      Provider<FragmentActivity> activityProvider) {
    return new FolderPlayerControllerFactory_Factory(activityProvider);
  }

  public static FolderPlayerControllerFactory newInstance(FragmentActivity activity) {
    return new FolderPlayerControllerFactory(activity);
  }
}
