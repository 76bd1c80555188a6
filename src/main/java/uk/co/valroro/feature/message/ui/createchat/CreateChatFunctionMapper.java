/*
 * Stateless one-argument callback whose kind picks among six static targets: a Page converter in
 * FriendsDataSource, three functions that take a SemanticsPropertyReceiver, and two that take a
 * ChatUser. The argument is cast inside each case, so it must match the kind.
 */
package uk.co.valroro.feature.message.ui.createchat;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.lib.pagination.domain.Page;

public final class CreateChatFunctionMapper implements Function1 {
    /**
     * Values 0 to 4 have their own case; every other value goes to clearRowSemantics.
     */
    public final int kind;

    public CreateChatFunctionMapper(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return FriendsDataSource.loadResultFromPage((Page) obj);
            case 1:
                return ComposableSingletons$CreateChatScreenModalKt.applySemantics((SemanticsPropertyReceiver) obj);
            case 2:
                return CreateChatScreenModalKt.hideLabelFromAccessibility((SemanticsPropertyReceiver) obj);
            case 3:
                return CreateChatScreenModalKt.userNameSequence((ChatUser) obj);
            case 4:
                return CreateChatScreenModalKt.noopUserCallback((ChatUser) obj);
            default:
                return CreateChatScreenModalKt.clearRowSemantics((SemanticsPropertyReceiver) obj);
        }
    }
}
