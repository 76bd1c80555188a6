/*
 * Bridges a Function1 call carrying a kotlin Pair to a static method on
 * FriendsAndFollowingsRepository, together with the stored EndlessListManager and repository. Kind
 * 0 calls appendPageBridge and every other kind calls resetPageBridge. The result is always
 * Unit.INSTANCE.
 */
package uk.co.valroro.feature.member.data;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import uk.co.valroro.disciple.core.kernel.list.EndlessListManager;

public final class FriendsPairHandler implements Function1 {
    // Selects which lambda body this instance runs.
    public final int kind;
    public final EndlessListManager listManager;
    public final FriendsAndFollowingsRepository repository;

    public FriendsPairHandler(EndlessListManager endlessListManager, FriendsAndFollowingsRepository friendsAndFollowingsRepository, int kind) {
        this.kind = kind;
        this.listManager = endlessListManager;
        this.repository = friendsAndFollowingsRepository;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                FriendsAndFollowingsRepository.appendPageBridge(this.listManager, this.repository, (Pair) obj);
                return Unit.INSTANCE;
            // Any kind other than 0 resets rather than appends, so an unexpected kind value takes
            // this path without error.
            default:
                FriendsAndFollowingsRepository.resetPageBridge(this.listManager, this.repository, (Pair) obj);
                return Unit.INSTANCE;
        }
    }
}
