/*
 * Adapts one-argument Kotlin callbacks to static MembersDirectoryFragment handlers, with the case
 * index chosen at construction selecting the handler and the cast of the argument. Each branch
 * returns Unit, so callers receive no result.
 */
package uk.co.valroro.feature.member.ui.directory;

import java.util.List;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.lib.androidx.lifecycle.SingleUseEvent;

// Dispatches one-argument callbacks to MembersDirectoryFragment by case index.
public final class MembersDirectoryFragmentDelegate implements Function1 {
    /**
     * Indices 0 to 3 select named cases, and any other value falls through to the deep-link
     * handler.
     */
    public final int caseIndex;
    public final MembersDirectoryFragment fragment;

    public MembersDirectoryFragmentDelegate(MembersDirectoryFragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object arg) {
        // The argument is cast per case, so an index paired with the wrong argument type throws
        // ClassCastException; for example, index 2 needs a List.
        switch (caseIndex) {
            case 0:
                MembersDirectoryFragment.navigateToMemberProfileBridge(fragment, (MemberDirectoryListItem) arg);
                return kotlin.Unit.INSTANCE;
            case 1:
                MembersDirectoryFragment.onMemberSelected(fragment, (MemberDirectoryListItem) arg);
                return kotlin.Unit.INSTANCE;
            case 2:
                MembersDirectoryFragment.submitMembersBridge(fragment, (List) arg);
                return kotlin.Unit.INSTANCE;
            case 3:
                MembersDirectoryFragment.handleConversationIdEvent(fragment, (SingleUseEvent) arg);
                return kotlin.Unit.INSTANCE;
            default:
                // Example: an index of 4, or any value outside 0 to 3, ends here and casts the
                // argument to SingleUseEvent.
                MembersDirectoryFragment.handleDeepLinkEvent(fragment, (SingleUseEvent) arg);
                return kotlin.Unit.INSTANCE;
        }
    }
}
