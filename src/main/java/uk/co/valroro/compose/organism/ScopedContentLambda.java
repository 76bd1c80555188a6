/*
 * Serves as a three-argument content block, invoked with a layout scope or action holder, a
 * Composer and an Integer. It stores an untyped value and an enabled flag, and forwards them to
 * one of four functions picked by variant. The variant also fixes what the value and the first
 * invoke argument must be. Variants 0 and 1 return Unit, while 2 and the default return the
 * target's result.
 */
package uk.co.valroro.compose.organism;

import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import uk.co.valroro.compose.molecule.TopAppBarActions;
import uk.co.valroro.feature.message.ui.createchat.ChatUser;
import uk.co.valroro.feature.message.ui.createchat.CreateChatScreenModalKt;
import uk.co.valroro.feature.post.ui.groupfeed.GroupFeedScreenKt;

public final class ScopedContentLambda implements Function3 {
    // Selects which composable this lambda calls back into; it also fixes the type of value.
    public final int variant;
    public final Object value;
    public final boolean enabled;

    /**
     * Takes value first; the other constructor takes enabled first and types value as a Kotlin
     * Function. Both set the same fields.
     */
    public ScopedContentLambda(Object value, boolean enabled, int variant) {
        this.variant = variant;
        this.value = value;
        this.enabled = enabled;
    }

    /**
     * Used when value is a function. For variant 2, value must be a ChatUser, so only the other
     * constructor fits that case.
     */
    public ScopedContentLambda(boolean enabled, Function value, int variant) {
        this.variant = variant;
        this.enabled = enabled;
        this.value = value;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Expected types by variant: 0 Function3 value with RowScope; 1 Function2 value with
        // BoxWithConstraintsScope; 2 ChatUser with RowScope; any other number Function0 with
        // TopAppBarActions.
        switch (this.variant) {
            case 0:
                Function3 function3 = (Function3) this.value;
                RowScope rowScope = (RowScope) obj;
                Composer composer = (Composer) obj2;
                int changed = ((Integer) obj3).intValue();
                ListItemsKt.rowContent(this.enabled, function3, rowScope, composer, changed);
                return kotlin.Unit.INSTANCE;
            case 1:
                Function2 appBar = (Function2) this.value;
                BoxWithConstraintsScope boxWithConstraintsScope = (BoxWithConstraintsScope) obj;
                Composer composer2 = (Composer) obj2;
                int changed2 = ((Integer) obj3).intValue();
                // Here the stored function goes before enabled, while cases 0, 2 and the default
                // pass enabled or value in their own orders.
                UserAvatarKt.avatarBoxContent(appBar, this.enabled, boxWithConstraintsScope, composer2, changed2);
                return kotlin.Unit.INSTANCE;
            case 2:
                ChatUser user = (ChatUser) this.value;
                RowScope rowScope2 = (RowScope) obj;
                Composer composer3 = (Composer) obj2;
                int changed3 = ((Integer) obj3).intValue();
                // Returns chatUserRowContent's result directly rather than Unit.
                return CreateChatScreenModalKt.chatUserRowContent(user, this.enabled, rowScope2, composer3, changed3);
            default:
                Function0 onClick = (Function0) this.value;
                TopAppBarActions topAppBarActions = (TopAppBarActions) obj;
                Composer composer4 = (Composer) obj2;
                int iIntValue = ((Integer) obj3).intValue();
                // Any variant other than 0 to 2, for example 3, ends here and needs a Function0
                // value and a TopAppBarActions first argument.
                return GroupFeedScreenKt.centerAlignedTopAppBar(this.enabled, onClick, topAppBarActions, composer4, iIntValue);
        }
    }
}
