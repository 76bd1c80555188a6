package uk.co.valroro.feature.member.ui.directory;

import java.util.List;

import kotlin.jvm.functions.Function1;

// Dispatches userId-bound result callbacks to MembersDirectoryVM by case index.
public final class MembersDirectoryVMResultHandler implements Function1 {
    public final int caseIndex;
    public final MembersDirectoryVM viewModel;
    public final String userId;

    /**
     * The userId is fixed at construction, so both branches pass along the userId this handler was
     * built with.
     */
    public MembersDirectoryVMResultHandler(MembersDirectoryVM viewModel, String userId, int caseIndex) {
        this.caseIndex = caseIndex;
        this.viewModel = viewModel;
        this.userId = userId;
    }

    @Override
    public final Object invoke(Object arg) {
        // Index 0 takes a Throwable. Any other index takes a List.
        switch (caseIndex) {
            case 0:
                MembersDirectoryVM.postErrorAction(viewModel, userId, (Throwable) arg);
                return kotlin.Unit.INSTANCE;
            default:
                return MembersDirectoryVM.createConversationSingle(viewModel, userId, (List) arg);
        }
    }
}
