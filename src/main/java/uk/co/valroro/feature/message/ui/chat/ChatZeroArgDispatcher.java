/*
 * Fourteen no-argument callbacks share this class, each wrapping the same captured action. invoke
 * hands action to the static function the kind selects and returns whatever that function returns.
 * Kinds 0 to 10 route to ChatModals, 11 to ChatScreenKt, 12 to ComponentsKt, and anything else to
 * cancelReplyLambda.
 */
package uk.co.valroro.feature.message.ui.chat;

import kotlin.jvm.functions.Function0;

public final class ChatZeroArgDispatcher implements Function0 {
    /**
     * Passed unchanged to the function of every branch. A null action is forwarded without any
     * check here.
     */
    public final Function0 action;
    // Selects the lambda body to run.
    public final int kind;

    public ChatZeroArgDispatcher(int kind, Function0 action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return ChatModals.dismissLambda(action);
            case 1:
                return ChatModals.confirmLambda(action);
            case 2:
                return ChatModals.cancelLambda(action);
            case 3:
                return ChatModals.closeLambda(action);
            case 4:
                return ChatModals.deleteLambda(action);
            case 5:
                return ChatModals.reportLambda(action);
            case 6:
                return ChatModals.blockLambda(action);
            case 7:
                return ChatModals.leaveLambda(action);
            case 8:
                return ChatModals.editLambda(action);
            case 9:
                return ChatModals.copyLambda(action);
            case 10:
                return ChatModals.replyLambda(action);
            case 11:
                return ChatScreenKt.backLambda(action);
            case 12:
                return ComponentsKt.actionLambda(action);
            default:
                return ReplyMessageKt.cancelReplyLambda(action);
        }
    }

}
