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

/**
 * value's type is set by variant: Function2 for 0, Function3 for 1, Function1 for 2, ChatUser for
 * 3, String for 4 and Image for any other value. A mismatch is caught only at invoke, as
 * ClassCastException.
 */
public final class ObjectSlotLambda implements Function2 {
    // Selects which composable this lambda calls back into; it also fixes the type of value.
    public final int variant;
    public final Modifier modifier;
    public final Object value;
    public final boolean enabled;
    public final int changed;
    public final int defaultsChanged;

    public ObjectSlotLambda(Modifier modifier, Object value, boolean enabled, int changed, int defaultsChanged, int variant) {
        this.variant = variant;
        this.modifier = modifier;
        this.value = value;
        this.enabled = enabled;
        this.changed = changed;
        this.defaultsChanged = defaultsChanged;
    }

    /**
     * Sets the same fields as the first constructor; only the order of value and enabled in the
     * parameter list differs.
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
        // Every branch reads the same fields but passes them in the order its target expects, so
        // enabled and value swap places between targets.
        switch (this.variant) {
            case 0:
                Modifier modifier = this.modifier;
                Function2 avatar = (Function2) this.value;
                boolean enabled = this.enabled;
                int changed = this.changed;
                int i = this.defaultsChanged;
                Composer composer = (Composer) obj;
                int iIntValue = ((Integer) obj2).intValue();
                // Here enabled comes before the avatar function.
                UserAvatarKt.avatarFrame(modifier, enabled, avatar, changed, i, composer, iIntValue);
                return kotlin.Unit.INSTANCE;
            case 1:
                Function3 avatar2 = (Function3) this.value;
                Modifier modifier2 = this.modifier;
                boolean enabled2 = this.enabled;
                int changed2 = this.changed;
                int i2 = this.defaultsChanged;
                Composer composer2 = (Composer) obj;
                int iIntValue2 = ((Integer) obj2).intValue();
                UserAvatarKt.userAvatarFrameImageRestart(modifier2, enabled2, avatar2, changed2, i2, composer2, iIntValue2);
                return kotlin.Unit.INSTANCE;
            case 2:
                Modifier modifier3 = this.modifier;
                Function1 onSelect = (Function1) this.value;
                boolean selected = this.enabled;
                int changed3 = this.changed;
                int i3 = this.defaultsChanged;
                Composer composer3 = (Composer) obj;
                int iIntValue3 = ((Integer) obj2).intValue();
                // enabled is passed as the selected flag, and value as the selection callback.
                return WelcomeScreenKt.toggleSurface(modifier3, selected, onSelect, changed3, i3, composer3, iIntValue3);
            case 3:
                Modifier modifier4 = this.modifier;
                ChatUser item = (ChatUser) this.value;
                boolean z = this.enabled;
                int changed4 = this.changed;
                int i4 = this.defaultsChanged;
                Composer composer4 = (Composer) obj;
                int iIntValue4 = ((Integer) obj2).intValue();
                // Here the flag comes before the ChatUser.
                return CreateChatScreenModalKt.userListItemWrapper(modifier4, z, item, changed4, i4, composer4, iIntValue4);
            case 4:
                Modifier modifier5 = this.modifier;
                String url = (String) this.value;
                boolean selected2 = this.enabled;
                int changed5 = this.changed;
                int i5 = this.defaultsChanged;
                Composer composer5 = (Composer) obj;
                int iIntValue5 = ((Integer) obj2).intValue();
                // The String comes before the flag, unlike in the neighbouring branches.
                return CreateChatScreenModalKt.chatSelectionIconWrapper(modifier5, url, selected2, changed5, i5, composer5, iIntValue5);
            default:
                Modifier modifier6 = this.modifier;
                Image image = (Image) this.value;
                boolean enabled3 = this.enabled;
                int changed6 = this.changed;
                int i6 = this.defaultsChanged;
                Composer composer6 = (Composer) obj;
                int iIntValue6 = ((Integer) obj2).intValue();
                // Casting a null value to Image succeeds, so a null reaches friendAvatarEntry
                // unchanged.
                return FriendFeedScreenKt.friendAvatarEntry(modifier6, image, enabled3, changed6, i6, composer6, iIntValue6);
        }
    }
}
