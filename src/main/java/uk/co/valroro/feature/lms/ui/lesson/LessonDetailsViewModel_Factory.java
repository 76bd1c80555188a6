/*
 * Dagger factory that assembles a LessonDetailsViewModel from eight providers. get() reads each
 * provider once and hands the values, by position, to newInstance, which forwards them to the view
 * model constructor in the same order, so every call builds a new view model. The factory itself
 * comes from create, because the constructor is private.
 */
package uk.co.valroro.feature.lms.ui.lesson;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.lms.data.CompleteLesson;
import uk.co.valroro.feature.lms.data.GetCourse;
import uk.co.valroro.feature.lms.data.GetLesson;
import uk.co.valroro.feature.lms.data.ToggleLessonCompletion;
import uk.co.valroro.feature.lms.data.UpdateCurrentLesson;

@DaggerGenerated
public final class LessonDetailsViewModel_Factory implements Factory<LessonDetailsViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<CompleteLesson> completeLessonProvider;

  private final Provider<ToggleLessonCompletion> toggleCompletionProvider;

  private final Provider<GetCourse> getCourseProvider;

  private final Provider<GetLesson> getLessonProvider;

  /**
   * A plain String provider: the lesson id is marked only by its type and position, and it is the
   * single String argument in the chain.
   */
  private final Provider<String> lessonIdProvider;

  private final Provider<UpdateCurrentLesson> updateCurrentLessonProvider;

  /**
   * Parameter order is the same here, in create and in newInstance, and the positional wiring in
   * get depends on it.
   */
  private LessonDetailsViewModel_Factory(Provider<Application> applicationProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CompleteLesson> completeLessonProvider,
      Provider<ToggleLessonCompletion> toggleCompletionProvider,
      Provider<GetCourse> getCourseProvider, Provider<GetLesson> getLessonProvider,
      Provider<String> lessonIdProvider, Provider<UpdateCurrentLesson> updateCurrentLessonProvider) {
    // Providers are only stored here; nothing is read until get runs.
    this.applicationProvider = applicationProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.completeLessonProvider = completeLessonProvider;
    this.toggleCompletionProvider = toggleCompletionProvider;
    this.getCourseProvider = getCourseProvider;
    this.getLessonProvider = getLessonProvider;
    this.lessonIdProvider = lessonIdProvider;
    this.updateCurrentLessonProvider = updateCurrentLessonProvider;
  }

  @Override
  public LessonDetailsViewModel get() {
    // Providers are read in declaration order; whether two view models share a dependency depends
    // on what each provider returns, not on this factory.
    return newInstance(applicationProvider.get(), savedStateHandleProvider.get(), completeLessonProvider.get(), toggleCompletionProvider.get(), getCourseProvider.get(), getLessonProvider.get(), lessonIdProvider.get(), updateCurrentLessonProvider.get());
  }

  public static LessonDetailsViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CompleteLesson> completeLessonProvider,
      Provider<ToggleLessonCompletion> toggleCompletionProvider,
      Provider<GetCourse> getCourseProvider, Provider<GetLesson> getLessonProvider,
      Provider<String> lessonIdProvider, Provider<UpdateCurrentLesson> updateCurrentLessonProvider) {
    return new LessonDetailsViewModel_Factory(applicationProvider, savedStateHandleProvider, completeLessonProvider, toggleCompletionProvider, getCourseProvider, getLessonProvider, lessonIdProvider, updateCurrentLessonProvider);
  }

  /**
   * Builds the view model from ready values without any provider, so it can be called directly
   * with the same eight arguments.
   */
  public static LessonDetailsViewModel newInstance(Application application,
      SavedStateHandle savedStateHandle, CompleteLesson completeLesson,
      ToggleLessonCompletion toggleCompletion, GetCourse getCourse, GetLesson getLesson,
      String lessonId, UpdateCurrentLesson updateCurrentLesson) {
    return new LessonDetailsViewModel(application, savedStateHandle, completeLesson, toggleCompletion, getCourse, getLesson, lessonId, updateCurrentLesson);
  }
}
