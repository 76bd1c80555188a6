package uk.co.valroro.feature.post.ui.home;

import kotlin.jvm.functions.Function0;

/**
 * Zero-argument callback shared by four sections: 0 for events, 1 for groups, 2 for the paging
 * action and any other value for recent posts. Each runs the held function. Unlike most siblings,
 * the constructor takes variant first.
 */
public final class SectionSourceThunk implements Function0 {
    public final Function0 function;
    public final int variant;

    public SectionSourceThunk(int variant, Function0 function0) {
        this.variant = variant;
        this.function = function0;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return this.function.invoke();
            case 1:
                return this.function.invoke();
            case 2:
                HorizontalSectionWithPagingKt.runAction(this.function);
                return kotlin.Unit.INSTANCE;
            default:
                return this.function.invoke();
        }
    }
}
