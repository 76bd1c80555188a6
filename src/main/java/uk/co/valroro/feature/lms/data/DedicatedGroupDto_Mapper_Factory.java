/*
 * Supplies DedicatedGroupDto.Mapper objects to Dagger. Each get call resolves the Application from
 * its provider and builds a new mapper around it.
 */
package uk.co.valroro.feature.lms.data;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
public final class DedicatedGroupDto_Mapper_Factory implements Factory<DedicatedGroupDto.Mapper> {
  private final Provider<Application> applicationProvider;

  private DedicatedGroupDto_Mapper_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public DedicatedGroupDto.Mapper get() {
    // The Application is resolved on every call, not once when the factory is created.
    return newInstance(applicationProvider.get());
  }

  public static DedicatedGroupDto_Mapper_Factory create(Provider<Application> applicationProvider) {
    return new DedicatedGroupDto_Mapper_Factory(applicationProvider);
  }

  public static DedicatedGroupDto.Mapper newInstance(Application application) {
    return new DedicatedGroupDto.Mapper(application);
  }
}
