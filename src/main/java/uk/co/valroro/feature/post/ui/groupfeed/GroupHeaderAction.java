/*
 * Wraps a group header in a no-argument callback that returns the result of one of two lookups on
 * it, chosen by kind: 0 for the first, any other value for the second.
 */
package uk.co.valroro.feature.post.ui.groupfeed;

import kotlin.jvm.functions.Function0;

/**
 * Zero-argument callback over a group header, dispatched by {@code kind}.
 */
public final class GroupHeaderAction implements Function0 {
    public final int kind;
    public final GroupHeader header;

    public GroupHeaderAction(GroupHeader header, int kind) {
        this.kind = kind;
        this.header = header;
    }


    @Override public Object invoke() {
        final int k = this.kind;
        final GroupHeader group = this.header;
        switch (k) {
            case 0: return GroupFeedScreenKt.getHeaderKey(group);
            default: return GroupFeedScreenKt.getHeaderExtra(group);
        }
    }

}
