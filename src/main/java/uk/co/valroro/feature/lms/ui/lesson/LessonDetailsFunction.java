package uk.co.valroro.feature.lms.ui.lesson;

import io.reactivex.disposables.Disposable;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.lms.domain.Lesson;

/**
 * Routes one value to a LessonDetailsViewModel helper chosen by id. Ids 0 and 4 take a State; 1, 3
 * and 5 a Throwable; 2 and 6 a Pair; 7 a Disposable; 8 and the default a Lesson. Any id above 8
 * runs loadLessonState$lambda$6. A mismatched value throws ClassCastException on invoke, not at
 * construction.
 */
public final class LessonDetailsFunction implements Function1 {
    public final int id;
    public final LessonDetailsViewModel model;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.id;
        LessonDetailsViewModel lessonDetailsViewModel = this.model;
        switch (i) {
            case 0:
                return LessonDetailsViewModel.loadCourseForState(lessonDetailsViewModel, (LessonDetailsViewModel.State) obj);
            case 1:
                return LessonDetailsViewModel.toggleError$lambda$5(lessonDetailsViewModel, (Throwable) obj);
            case 2:
                return LessonDetailsViewModel.toggleSuccess$lambda$4(lessonDetailsViewModel, (Pair) obj);
            case 3:
                return LessonDetailsViewModel.stateError$lambda$3(lessonDetailsViewModel, (Throwable) obj);
            case 4:
                return LessonDetailsViewModel.setState$lambda$2(lessonDetailsViewModel, (LessonDetailsViewModel.State) obj);
            case 5:
                return LessonDetailsViewModel.markError$lambda$1(lessonDetailsViewModel, (Throwable) obj);
            case 6:
                return LessonDetailsViewModel.markSuccess$lambda$0(lessonDetailsViewModel, (Pair) obj);
            case 7:
                return LessonDetailsViewModel.deleteCacheOnDispose$lambda$8(lessonDetailsViewModel, (Disposable) obj);
            case 8:
                return LessonDetailsViewModel.markCurrentSingle$lambda$7(lessonDetailsViewModel, (Lesson) obj);
            default:
                return LessonDetailsViewModel.loadLessonState$lambda$6(lessonDetailsViewModel, (Lesson) obj);
        }
    }

    public LessonDetailsFunction(LessonDetailsViewModel lessonDetailsViewModel, int i) {
        this.id = i;
        this.model = lessonDetailsViewModel;
    }
}
