/*
 * Supplies LessonDto.Mapper objects to Dagger, building each one from an image mapper, a
 * pagination meta mapper and a user-enrollment mapper. All three are resolved eagerly, so the
 * mapper holds finished objects and no providers.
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
public final class LessonDto_Mapper_Factory implements Factory<LessonDto.Mapper> {
  private final Provider<ImageMapper> imageMapperProvider;

  private final Provider<MetaDto.Mapper> metaMapperProvider;

  private final Provider<UserEnrollmentDto.Mapper> userEnrollmentMapperProvider;

  private LessonDto_Mapper_Factory(Provider<ImageMapper> imageMapperProvider,
      Provider<MetaDto.Mapper> metaMapperProvider,
      Provider<UserEnrollmentDto.Mapper> userEnrollmentMapperProvider) {
    this.imageMapperProvider = imageMapperProvider;
    this.metaMapperProvider = metaMapperProvider;
    this.userEnrollmentMapperProvider = userEnrollmentMapperProvider;
  }

  @Override
  public LessonDto.Mapper get() {
    // The three providers are resolved in field order on every call, and each call returns a
    // separate Mapper instance. Nothing is kept between calls.
    return newInstance(imageMapperProvider.get(), metaMapperProvider.get(), userEnrollmentMapperProvider.get());
  }

  public static LessonDto_Mapper_Factory create(Provider<ImageMapper> imageMapperProvider,
      Provider<MetaDto.Mapper> metaMapperProvider,
      Provider<UserEnrollmentDto.Mapper> userEnrollmentMapperProvider) {
    return new LessonDto_Mapper_Factory(imageMapperProvider, metaMapperProvider, userEnrollmentMapperProvider);
  }

  public static LessonDto.Mapper newInstance(ImageMapper imageMapper, MetaDto.Mapper metaMapper,
      UserEnrollmentDto.Mapper userEnrollmentMapper) {
    return new LessonDto.Mapper(imageMapper, metaMapper, userEnrollmentMapper);
  }
}
