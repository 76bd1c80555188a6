/*
 * Dagger factory that builds AudioMode.Provider objects from an Application. create() stores the
 * Application Provider, and each get() resolves it and passes it to newInstance, so every get()
 * returns a new AudioMode.Provider.
 */
package uk.co.valroro.feature.livestream.ui.streamer;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;

@DaggerGenerated
public final class AudioMode_Provider_Factory implements Factory<AudioMode.Provider> {
  private final Provider<Application> applicationProvider;

  private AudioMode_Provider_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AudioMode.Provider get() {
    // The Application is read from its Provider only when get() runs, not when the factory is
    // created.
    return newInstance(applicationProvider.get());
  }

  public static AudioMode_Provider_Factory create(Provider<Application> applicationProvider) {
    return new AudioMode_Provider_Factory(applicationProvider);
  }

  public static AudioMode.Provider newInstance(Application application) {
    return new AudioMode.Provider(application);
  }
}
