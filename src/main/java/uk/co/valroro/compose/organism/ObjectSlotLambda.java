/*
 * Stores a modifier, one untyped value, an enabled flag and two ints, then replays them into one
 * of six composables when invoked with a Composer and an Integer. The variant fixes both the
 * target and the runtime type that value must have. A mismatch is only detected as a
 * ClassCastException inside invoke, never at construction. Variants 0 and 1 return Unit; the rest
 * return whatever their target returns.
 */
package uk.co.valroro.compose.organism;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import uk.co.valroro.feature.account.ui.welcome.WelcomeScreenKt;
import uk.co.valroro.feature.image.domain.Image;
import uk.co.valroro.feature.message.ui.createchat.ChatUser;
import uk.co.valroro.feature.message.ui.createchat.CreateChatScreenModalKt;
import uk.co.valroro.feature.post.ui.accountfeed.FriendFeedScreenKt;

public final class ObjectSlotLambda implements Function2 {
    // Selects which composable this lambda calls back into; it also fixes the type of value.
    public final int variant;
    public final Modifier modifier;
    public final Object value;
    public final boolean enabled;
    public final int changed;
    public final int defaultsChanged;

    /**
     * Accepts value before enabled; both constructors fill the same fields, so the choice only
     * matches the caller's argument order.
     */
    public ObjectSlotLambda(Modifier modifier, Object value, boolean enabled, int changed, int defaultsChanged, int variant) {
        this.variant = variant;
        this.modifier = modifier;
        this.value = value;
        this.enabled = enabled;
        this.changed = changed;
        this.defaultsChanged = defaultsChanged;
    }

    /**
     * Same result as the other constructor, with enabled and value swapped in the parameter list.
     * For example, (m, true, x, 0, 0, 2) and (m, x, true, 0, 0, 2) build equal state.
     */
    public ObjectSlotLambda(Modifier modifier, boolean enabled, Object value, int changed, int defaultsChanged, int variant) {
        this.variant = variant;
        this.modifier = modifier;
        this.enabled = enabled;
        this.value = value;
        this.changed = changed;
        this.defaultsChanged = defaultsChanged;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Expected value types per variant: 0 Function2, 1 Function3, 2 Function1, 3 ChatUser, 4
        // String, and any other number Image.
        switch (this.variant) {
            case 0:
                Function2 avatar = (Function2) this.value;
                Composer composer = (Composer) obj;
                int iIntValue = ((Integer) obj2).intValue();
                // Passes enabled before the avatar function; cases 1 to 3 use the same order.
                UserAvatarKt.avatarFrame(this.modifier, this.enabled, avatar, this.changed, this.defaultsChanged, composer, iIntValue);
                return kotlin.Unit.INSTANCE;
            case 1:
                Function3 avatar2 = (Function3) this.value;
                Composer composer2 = (Composer) obj;
                int iIntValue2 = ((Integer) obj2).intValue();
                UserAvatarKt.userAvatarFrameImageRestart(this.modifier, this.enabled, avatar2, this.changed, this.defaultsChanged, composer2, iIntValue2);
                return kotlin.Unit.INSTANCE;
            case 2:
                Function1 onSelect = (Function1) this.value;
                Composer composer3 = (Composer) obj;
                int iIntValue3 = ((Integer) obj2).intValue();
                // The result of toggleSurface is returned as is instead of Unit.
                return WelcomeScreenKt.toggleSurface(this.modifier, this.enabled, onSelect, this.changed, this.defaultsChanged, composer3, iIntValue3);
            case 3:
                ChatUser item = (ChatUser) this.value;
                Composer composer4 = (Composer) obj;
                int iIntValue4 = ((Integer) obj2).intValue();
                return CreateChatScreenModalKt.userListItemWrapper(this.modifier, this.enabled, item, this.changed, this.defaultsChanged, composer4, iIntValue4);
            case 4:
                String url = (String) this.value;
                Composer composer5 = (Composer) obj;
                int iIntValue5 = ((Integer) obj2).intValue();
                // Here value goes before enabled, the reverse of cases 0 to 3; the default branch
                // uses the same order.
                return CreateChatScreenModalKt.chatSelectionIconWrapper(this.modifier, url, this.enabled, this.changed, this.defaultsChanged, composer5, iIntValue5);
            default:
                Image image = (Image) this.value;
                Composer composer6 = (Composer) obj;
                int iIntValue6 = ((Integer) obj2).intValue();
                // Any variant not matched above, such as 5 or -1, lands here and requires value to
                // be an Image.
                return FriendFeedScreenKt.friendAvatarEntry(this.modifier, image, this.enabled, this.changed, this.defaultsChanged, composer6, iIntValue6);
        }
    }
}
