/*
 * Dagger factory that builds a new AccountMapper on every get(), each time taking an ImageMapper
 * from its provider. The factory keeps no mapper of its own, so any sharing comes from the
 * provider's scope. Because the constructor is private, the factory is obtained through create().
 */
package uk.co.valroro.feature.account.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.image.data.ImageMapper;

@DaggerGenerated
public final class AccountMapper_Factory implements Factory<AccountMapper> {
  private final Provider<ImageMapper> imageMapperProvider;

  private AccountMapper_Factory(Provider<ImageMapper> imageMapperProvider) {
    this.imageMapperProvider = imageMapperProvider;
  }

  @Override
  public AccountMapper get() {
    return newAccountMapper(imageMapperProvider.get());
  }

  public static AccountMapper_Factory create(Provider<ImageMapper> imageMapperProvider) {
    return new AccountMapper_Factory(imageMapperProvider);
  }

  public static AccountMapper newAccountMapper(ImageMapper imageMapper) {
    return new AccountMapper(imageMapper);
  }
}
