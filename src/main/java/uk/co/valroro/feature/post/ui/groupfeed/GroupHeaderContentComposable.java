package uk.co.valroro.feature.post.ui.groupfeed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

/**
 * Composable callback for the group header content, dispatched by {@code kind}.
 */
public final class GroupHeaderContentComposable implements Function2 {
    public final int defaults;
    public final Modifier modifier;
    public final GroupHeader group;
    public final int kind;
    public final int changed;

    /**
     * Both ints are forwarded unchanged, with changed ahead of defaults. Swapping them at a call
     * site still compiles but gives the target the wrong values.
     */
    public GroupHeaderContentComposable(Modifier modifier, GroupHeader group, int changed, int defaults, int kind) {
        this.kind = kind;
        this.group = group;
        this.changed = changed;
        this.defaults = defaults;
        this.modifier = modifier;
    }


    /**
     * Both branches take the same argument list, so kind only picks the target: 0 recomposes
     * GroupInfo, and any other value recomposes GroupHeaderContent. The changed (with the restart
     * bit) and defaults values captured at construction are passed; the caller's flags are unused.
     */
    @Override public Object invoke(Object composerArg, Object flagsArg) {
        switch (this.kind) {
            case 0: {
                    final Composer composer = (Composer) composerArg;
                    final int flags = (Integer) flagsArg;
                    GroupFeedScreenKt.GroupInfo(
                        modifier,
                        this.group,
                        composer,
                        androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1),
                        this.defaults
                    );
                    return kotlin.Unit.INSTANCE;
                }
            default: {
                    final Composer composer = (Composer) composerArg;
                    final int flags = (Integer) flagsArg;
                    GroupFeedScreenKt.GroupHeaderContent(
                        modifier,
                        this.group,
                        composer,
                        androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1),
                        this.defaults
                    );
                    return kotlin.Unit.INSTANCE;
                }
        }
    }

}
