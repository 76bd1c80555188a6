/*
 * Function0 bound to one LessonDetailsViewModel that, on each invoke, runs a static view model
 * helper chosen by id: 0 clearMarkEffect, 1 toggleReset, 2 clearMark, and any other id
 * clearToggle. Every branch returns Unit, so callers get no result back.
 */
package uk.co.valroro.feature.lms.ui.lesson;

import kotlin.jvm.functions.Function0;

public final class LessonDetailsSupplier implements Function0 {
    /**
     * Values outside 0 to 2 all take the clearToggle branch.
     */
    public final int id;
    public final LessonDetailsViewModel model;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                LessonDetailsViewModel.clearMarkEffect(this.model);
                return kotlin.Unit.INSTANCE;
            case 1:
                LessonDetailsViewModel.toggleReset(this.model);
                return kotlin.Unit.INSTANCE;
            case 2:
                LessonDetailsViewModel.clearMark(this.model);
                return kotlin.Unit.INSTANCE;
            default:
                LessonDetailsViewModel.clearToggle(this.model);
                return kotlin.Unit.INSTANCE;
        }
    }

    public LessonDetailsSupplier(LessonDetailsViewModel lessonDetailsViewModel, int id) {
        this.id = id;
        this.model = lessonDetailsViewModel;
    }
}
