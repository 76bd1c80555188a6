/*
 * Dagger factory that builds a UserNotificationsMapper around a Gson instance obtained from its
 * provider on each get call.
 */
package uk.co.valroro.feature.account.domain;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
public final class UserNotificationsMapper_Factory implements Factory<UserNotificationsMapper> {
  /**
   * Its value is requested at get time, so whether Gson is shared depends on how this provider is
   * bound.
   */
  private final Provider<Gson> gsonProvider;

  private UserNotificationsMapper_Factory(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public UserNotificationsMapper get() {
    // Creates a new mapper for each call, using whatever Gson the provider returns then.
    return newInstance(gsonProvider.get());
  }

  public static UserNotificationsMapper_Factory create(Provider<Gson> gsonProvider) {
    return new UserNotificationsMapper_Factory(gsonProvider);
  }

  public static UserNotificationsMapper newInstance(Gson gson) {
    return new UserNotificationsMapper(gson);
  }
}
