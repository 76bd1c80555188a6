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
     * Both branches take the same argument list, so kind only picks the target: 0 calls
     * groupHeaderCardAlt, and any other value calls groupHeaderWrapper. The changed and defaults
     * values captured at construction are passed along with the caller's fresh flags.
     */
    @Override public Object invoke(Object composerArg, Object flagsArg) {
        final int k = this.kind;
        switch (k) {
            case 0: {
                    final Composer composer = (Composer) composerArg;
                    final int flags = (Integer) flagsArg;
                    return GroupFeedScreenKt.groupHeaderCardAlt(
                        modifier,
                        this.group,
                        this.changed,
                        this.defaults,
                        composer,
                        flags
                    );
                }
            default: {
                    final Composer composer = (Composer) composerArg;
                    final int flags = (Integer) flagsArg;
                    return GroupFeedScreenKt.groupHeaderWrapper(
                        modifier,
                        this.group,
                        this.changed,
                        this.defaults,
                        composer,
                        flags
                    );
                }
        }
    }

}
