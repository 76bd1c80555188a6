package uk.co.valroro.feature.post.ui.home;

import kotlin.jvm.functions.Function0;

/**
 * Zero-argument callback shared by four sections. 0 goes to events, 1 to groups, 2 to the paging
 * action and any other value to recent posts. Unlike most siblings, the constructor takes variant
 * first.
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
                return EventsSectionKt.showEventsSection$lambda$6(this.function);
            case 1:
                return GroupsSectionKt.invokeGroupsSection$lambda$0(this.function);
            case 2:
                HorizontalSectionWithPagingKt.runAction(this.function);
                return kotlin.Unit.INSTANCE;
            default:
                return RecentPostsSectionKt.invokeRecentPostsSection$lambda$3(this.function);
        }
    }
}
