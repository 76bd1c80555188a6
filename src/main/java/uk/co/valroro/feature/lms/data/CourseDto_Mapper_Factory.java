/*
 * Supplies CourseDto.Mapper objects to Dagger, building each one from four other mappers: an image
 * mapper, a pagination meta mapper, a user-enrollment mapper and a dedicated-group mapper. Unlike
 * the use-case factories in this package, it resolves every dependency eagerly, so the Mapper gets
 * finished objects and no providers.
 */
package uk.co.valroro.feature.lms.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.image.data.ImageMapper;
import uk.co.valroro.lib.pagination.data.MetaDto;

@DaggerGenerated
public final class CourseDto_Mapper_Factory implements Factory<CourseDto.Mapper> {
  private final Provider<ImageMapper> imageMapperProvider;

  private final Provider<MetaDto.Mapper> metaMapperProvider;

  private final Provider<UserEnrollmentDto.Mapper> userEnrollmentMapperProvider;

  private final Provider<DedicatedGroupDto.Mapper> dedicatedGroupMapperProvider;

  /**
   * Private, so a factory can only be obtained through create.
   */
  private CourseDto_Mapper_Factory(Provider<ImageMapper> imageMapperProvider,
      Provider<MetaDto.Mapper> metaMapperProvider,
      Provider<UserEnrollmentDto.Mapper> userEnrollmentMapperProvider,
      Provider<DedicatedGroupDto.Mapper> dedicatedGroupMapperProvider) {
    this.imageMapperProvider = imageMapperProvider;
    this.metaMapperProvider = metaMapperProvider;
    this.userEnrollmentMapperProvider = userEnrollmentMapperProvider;
    this.dedicatedGroupMapperProvider = dedicatedGroupMapperProvider;
  }

  @Override
  public CourseDto.Mapper get() {
    // All four providers are resolved in field order each time get runs, and a new Mapper is built
    // per call. This factory caches nothing itself.
    return newInstance(imageMapperProvider.get(), metaMapperProvider.get(), userEnrollmentMapperProvider.get(), dedicatedGroupMapperProvider.get());
  }

  public static CourseDto_Mapper_Factory create(Provider<ImageMapper> imageMapperProvider,
      Provider<MetaDto.Mapper> metaMapperProvider,
      Provider<UserEnrollmentDto.Mapper> userEnrollmentMapperProvider,
      Provider<DedicatedGroupDto.Mapper> dedicatedGroupMapperProvider) {
    return new CourseDto_Mapper_Factory(imageMapperProvider, metaMapperProvider, userEnrollmentMapperProvider, dedicatedGroupMapperProvider);
  }

  /**
   * The argument order here must match the CourseDto.Mapper constructor, because all four
   * arguments are mappers of different types passed by position.
   */
  public static CourseDto.Mapper newInstance(ImageMapper imageMapper, MetaDto.Mapper metaMapper,
      UserEnrollmentDto.Mapper userEnrollmentMapper, DedicatedGroupDto.Mapper dedicatedGroupMapper) {
    return new CourseDto.Mapper(imageMapper, metaMapper, userEnrollmentMapper, dedicatedGroupMapper);
  }
}
