package uk.co.valroro.compose.organism;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

/**
 * Replays one stored call on each invoke. Every argument except the Composer and the trailing int
 * is fixed at construction, so repeated invocations pass the same values.
 */
public final class AvatarGroupLambda implements Function2 {
    // Selects which composable this lambda calls back into.
    public final int variant;
    public final Modifier modifier;
    public final long packedValue;
    public final float spacing;
    public final float overlap;
    public final Function2 content;
    public final Function2 extraContent;
    public final int changed;
    public final int defaultsChanged;

    /**
     * Parameters map by position, not by name: the second float is stored in overlap, and the int
     * after changed is stored in defaultsChanged.
     */
    public AvatarGroupLambda(Modifier modModifier, long ignoredInvokeParam, float spacing, float defaultsChanged,
                             Function2 content, Function2 extraContent,
                             int changed, int i, int variant) {
        this.variant = variant;
        this.modifier = modModifier;
        this.packedValue = ignoredInvokeParam;
        this.spacing = spacing;
        this.overlap = defaultsChanged;
        this.content = content;
        this.extraContent = extraContent;
        this.changed = changed;
        this.defaultsChanged = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Only 0 is matched explicitly; any other variant value takes the default branch.
        switch (this.variant) {
            case 0: {
                Modifier modifier = this.modifier;
                long ignoredInvokeParam = this.packedValue;
                float spacing = this.spacing;
                float defaultsChanged = this.overlap;
                Function2 content = this.content;
                Function2 extraContent = this.extraContent;
                int changed = this.changed;
                int i = this.defaultsChanged;
                Composer composer = (Composer) obj;
                // obj2 must be a non-null Integer, because unboxing null throws
                // NullPointerException.
                int intValue = ((Integer) obj2).intValue();
                AvatarGroupKt.callAvatarWithBadge(modifier, ignoredInvokeParam, spacing, defaultsChanged, content, extraContent, changed, i, composer, intValue);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                Modifier modifier = this.modifier;
                long ignoredInvokeParam = this.packedValue;
                float spacing = this.spacing;
                float defaultsChanged = this.overlap;
                Function2 content = this.content;
                Function2 extraContent = this.extraContent;
                int changed = this.changed;
                int i = this.defaultsChanged;
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                uk.co.valroro.feature.message.ui.chat.AvatarGroupKt.avatarWithBadge(modifier, ignoredInvokeParam, spacing, defaultsChanged, content, extraContent, changed, i, composer, intValue);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
