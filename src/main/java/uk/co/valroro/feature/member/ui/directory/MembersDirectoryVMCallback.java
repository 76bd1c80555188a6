/*
 * Adapts one-argument Kotlin callbacks to static MembersDirectoryVM handlers: case 0 posts a
 * conversation id, and any other index stores the next URL from a search response. Both return
 * Unit.
 */
package uk.co.valroro.feature.member.ui.directory;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.group.data.MembersSearchResponse;

// Dispatches one-argument callbacks to MembersDirectoryVM by case index.
public final class MembersDirectoryVMCallback implements Function1 {
    public final int caseIndex;
    public final MembersDirectoryVM viewModel;

    public MembersDirectoryVMCallback(MembersDirectoryVM viewModel, int caseIndex) {
        this.caseIndex = caseIndex;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object arg) {
        // Example: index 0 casts the argument to Long, while index 1 casts it to
        // MembersSearchResponse; a mismatched pair throws ClassCastException.
        switch (caseIndex) {
            case 0:
                MembersDirectoryVM.postConversationId(viewModel, (Long) arg);
                return kotlin.Unit.INSTANCE;
            default:
                MembersDirectoryVM.storeNextUrlAction(viewModel, (MembersSearchResponse) arg);
                return kotlin.Unit.INSTANCE;
        }
    }
}
