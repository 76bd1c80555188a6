package uk.co.valroro.feature.post.ui.groupfeed;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

/**
 * Zero-argument callback over two captured values, dispatched by {@code kind}.
 */
public final class GroupFeedStateAction implements Function0 {
    public final Object group;
    public final int kind;
    public final Object state;

    public GroupFeedStateAction(int kind, Object group, Object state) {
        this.kind = kind;
        this.group = group;
        this.state = state;
    }

    /**
     * This constructor fixes kind to 2, so invoke always calls openCancelDialog. Its parameters run
     * state then group, the reverse of the field order in the three-argument constructor.
     */
    public GroupFeedStateAction(MutableState state, MutableState group) {
        this.kind = 2;
        this.state = state;
        this.group = group;
    }

    /**
     * Kind 1 expects state to hold a Function0. Any kind other than 0 or 1 needs both fields to be
     * MutableState.
     */
    @Override public Object invoke() {
        switch (this.kind) {
            case 0: GroupFeedScreenKt.closeDialogAndLeave((GroupHeader) this.group, (MutableState) this.state); return kotlin.Unit.INSTANCE;
            case 1: GroupFeedScreenKt.refreshPresenterWrapper((GroupFeedPresenter) this.group, (Function0) this.state); return kotlin.Unit.INSTANCE;
            // State is passed first and group second, the reverse of cases 0 and 1.
            default: GroupFeedScreenKt.openCancelDialog((MutableState) this.state, (MutableState) this.group); return kotlin.Unit.INSTANCE;
        }
    }

}
