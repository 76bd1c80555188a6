/*
 * Dagger factory that builds a FilterSource.Mapper on top of a FieldSource.Mapper. The inner
 * mapper is resolved from its provider each time, so the FilterSource.Mapper depends on
 * FieldSource.Mapper, which in turn depends on FieldType.Mapper.
 */
package uk.co.valroro.feature.account.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
public final class FilterSource_Mapper_Factory implements Factory<FilterSource.Mapper> {
  /**
   * Its value is resolved on each get call, not when the factory is created.
   */
  private final Provider<FieldSource.Mapper> fieldSourceMapperProvider;

  private FilterSource_Mapper_Factory(Provider<FieldSource.Mapper> fieldSourceMapperProvider) {
    this.fieldSourceMapperProvider = fieldSourceMapperProvider;
  }

  @Override
  public FilterSource.Mapper get() {
    // Each call builds a new mapper around a freshly obtained FieldSource.Mapper.
    return newInstance(fieldSourceMapperProvider.get());
  }

  public static FilterSource_Mapper_Factory create(
      Provider<FieldSource.Mapper> fieldSourceMapperProvider) {
    return new FilterSource_Mapper_Factory(fieldSourceMapperProvider);
  }

  /**
   * Lets a caller build the mapper from an existing instance without going through Dagger.
   */
  public static FilterSource.Mapper newInstance(FieldSource.Mapper fieldSourceMapper) {
    return new FilterSource.Mapper(fieldSourceMapper);
  }
}
