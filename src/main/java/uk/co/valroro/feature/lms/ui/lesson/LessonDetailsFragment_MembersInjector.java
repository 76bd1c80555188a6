/*
 * Fills LessonDetailsFragment's bridgeFactory field. injectMembers goes to injectFragment, which
 * takes one value from the provider and passes it to the static injectBridgeFactory for a direct
 * field write. Each injection reads the provider again, so injecting twice replaces the field with
 * whatever the provider returns then.
 */
package uk.co.valroro.feature.lms.ui.lesson;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
public final class LessonDetailsFragment_MembersInjector implements MembersInjector<LessonDetailsFragment> {
  private final Provider<LessonDetailsFragment.BridgeFactory> bridgeFactoryProvider;

  private LessonDetailsFragment_MembersInjector(
      Provider<LessonDetailsFragment.BridgeFactory> bridgeFactoryProvider) {
    this.bridgeFactoryProvider = bridgeFactoryProvider;
  }

  public static MembersInjector<LessonDetailsFragment> create(
      Provider<LessonDetailsFragment.BridgeFactory> bridgeFactoryProvider) {
    return new LessonDetailsFragment_MembersInjector(bridgeFactoryProvider);
  }

  @Override
  public void injectMembers(LessonDetailsFragment instance) {
    injectFragment(instance);
  }

  public void injectFragment(LessonDetailsFragment instance) {
    injectBridgeFactory(instance, bridgeFactoryProvider.get());
  }

  @InjectedFieldSignature("uk.co.valroro.feature.lms.ui.lesson.LessonDetailsFragment.bridgeFactory")
  public static void injectBridgeFactory(LessonDetailsFragment instance,
      LessonDetailsFragment.BridgeFactory bridgeFactory) {
    // The field is assigned directly, so it must stay accessible from this class in the same
    // package.
    instance.bridgeFactory = bridgeFactory;
  }
}
