/*
 * Adapts no-argument Kotlin callbacks to static MembersDirectoryFragment handlers, choosing
 * refresh or filter click by the case index given at construction, and always returns Unit.
 */
package uk.co.valroro.feature.member.ui.directory;

import kotlin.jvm.functions.Function0;

// Dispatches no-argument callbacks to MembersDirectoryFragment by case index.
public final class MembersDirectoryFragmentSupplier implements Function0 {
    public final int caseIndex;
    public final MembersDirectoryFragment fragment;

    public MembersDirectoryFragmentSupplier(MembersDirectoryFragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0:
                MembersDirectoryFragment.onRefreshActionBridge(fragment);
                return kotlin.Unit.INSTANCE;
            // Every index other than 0 runs the filter click handler; for example, 1 and 7 both
            // end here.
            default:
                MembersDirectoryFragment.onFilterClickBridge(fragment);
                return kotlin.Unit.INSTANCE;
        }
    }
}
