package uk.co.valroro.feature.lms.ui.lesson;

import io.reactivex.disposables.Disposable;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.lms.domain.Lesson;

/**
 * Routes one value to a LessonDetailsViewModel helper chosen by id. Ids 0 and 4 take a State; 1, 3
 * and 5 a Throwable; 2 and 6 a Pair; 7 a Disposable; 8 and the default a Lesson. Any id above 8
 * runs loadLessonStateWithNext. A mismatched value throws ClassCastException on invoke, not at
 * construction.
 */
public final class LessonDetailsFunction implements Function1 {
    public final int id;
    public final LessonDetailsViewModel model;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0:
                return this.model.loadCourseForState((LessonDetailsViewModel.State) obj);
            case 1:
                this.model.postToggleCompletionError((Throwable) obj);
                return kotlin.Unit.INSTANCE;
            case 2:
                this.model.postToggleSuccess((Pair) obj);
                return kotlin.Unit.INSTANCE;
            case 3:
                this.model.postStateLoadError((Throwable) obj);
                return kotlin.Unit.INSTANCE;
            case 4:
                this.model.setState((LessonDetailsViewModel.State) obj);
                return kotlin.Unit.INSTANCE;
            case 5:
                this.model.postMarkCompletedError((Throwable) obj);
                return kotlin.Unit.INSTANCE;
            case 6:
                this.model.postMarkSuccess((Pair) obj);
                return kotlin.Unit.INSTANCE;
            case 7:
                return this.model.deleteCacheOnDispose();
            case 8:
                return this.model.writeLessonPageAsync((Lesson) obj);
            default:
                return this.model.loadLessonStateWithNext((Lesson) obj);
        }
    }

    public LessonDetailsFunction(LessonDetailsViewModel lessonDetailsViewModel, int id) {
        this.id = id;
        this.model = lessonDetailsViewModel;
    }
}
