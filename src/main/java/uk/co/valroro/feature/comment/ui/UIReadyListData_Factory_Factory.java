/*
 * Dagger factory that produces UIReadyListData.Factory from the Application and a
 * Highlight.Mapper; each get call builds a new UIReadyListData.Factory.
 */
package uk.co.valroro.feature.comment.ui;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;

import uk.co.valroro.feature.mention.ui.Highlight;

/**
 * Builds the nested UIReadyListData.Factory, not UIReadyListData itself; the list data objects are
 * made later by that factory.
 */
@DaggerGenerated
public final class UIReadyListData_Factory_Factory implements Factory<UIReadyListData.Factory> {
  private final Provider<Application> applicationProvider;

  private final Provider<Highlight.Mapper> mapperProvider;

  private UIReadyListData_Factory_Factory(Provider<Application> applicationProvider,
      Provider<Highlight.Mapper> mapperProvider) {
    this.applicationProvider = applicationProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public UIReadyListData.Factory get() {
    // The Application is resolved before the mapper, and both are passed by position to the
    // UIReadyListData.Factory constructor through newInstance.
    return newInstance(applicationProvider.get(), mapperProvider.get());
  }

  public static UIReadyListData_Factory_Factory create(
      Provider<Application> applicationProvider, Provider<Highlight.Mapper> mapperProvider) {
    return new UIReadyListData_Factory_Factory(applicationProvider, mapperProvider);
  }

  public static UIReadyListData.Factory newInstance(Application application, Highlight.Mapper mapper) {
    return new UIReadyListData.Factory(application, mapper);
  }
}
