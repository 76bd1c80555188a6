/*
 * Dagger factory for PostSubmitErrorMapper. create keeps the Application provider, and each get
 * reads an Application from it and hands it to newInstance, which builds a new mapper.
 */
package uk.co.valroro.feature.post.ui.addpost;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
public final class PostSubmitErrorMapper_Factory implements Factory<PostSubmitErrorMapper> {
  private final Provider<Application> applicationProvider;

  private PostSubmitErrorMapper_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public PostSubmitErrorMapper get() {
    return newInstance(applicationProvider.get());
  }

  public static PostSubmitErrorMapper_Factory create(Provider<Application> applicationProvider) {
    return new PostSubmitErrorMapper_Factory(applicationProvider);
  }

  /**
   * Static, so a caller holding an Application can build the mapper without a provider. get
   * delegates here, so both ways construct the mapper the same way.
   */
  public static PostSubmitErrorMapper newInstance(Application application) {
    return new PostSubmitErrorMapper(application);
  }
}
