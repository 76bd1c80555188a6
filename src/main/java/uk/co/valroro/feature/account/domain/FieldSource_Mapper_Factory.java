/*
 * Dagger factory that builds a FieldSource.Mapper from a FieldType.Mapper provider, which is
 * resolved on each get call.
 */
package uk.co.valroro.feature.account.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
public final class FieldSource_Mapper_Factory implements Factory<FieldSource.Mapper> {
  /**
   * Supplies the only constructor argument the mapper needs.
   */
  private final Provider<FieldType.Mapper> fieldTypeMapperProvider;

  private FieldSource_Mapper_Factory(Provider<FieldType.Mapper> fieldTypeMapperProvider) {
    this.fieldTypeMapperProvider = fieldTypeMapperProvider;
  }

  @Override
  public FieldSource.Mapper get() {
    // Each call creates a new mapper and asks the provider for a fresh FieldType.Mapper.
    return newInstance(fieldTypeMapperProvider.get());
  }

  public static FieldSource_Mapper_Factory create(
      Provider<FieldType.Mapper> fieldTypeMapperProvider) {
    return new FieldSource_Mapper_Factory(fieldTypeMapperProvider);
  }

  /**
   * Builds a mapper directly from an instance that is already resolved, bypassing the provider.
   */
  public static FieldSource.Mapper newInstance(FieldType.Mapper fieldTypeMapper) {
    return new FieldSource.Mapper(fieldTypeMapper);
  }
}
