/*
 * Carries a modifier, a colour, a content object and two bit masks into a (Composer, Int) call,
 * picking the target by which constructor built the instance. The first constructor sets kind 0
 * for the playback icon path and the second sets kind 1 for chat messages. invoke casts the shared
 * content field back to the type its constructor accepted.
 */
package uk.co.valroro.compose.molecule;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import uk.co.valroro.feature.livestream.ui.compose.ChatKt;
import uk.co.valroro.feature.livestream.ui.compose.Message;

public final class ComposeLambda2 implements Function2 {
    public final int kind;
    public final Modifier modifier;
    public final long color;
    /**
     * Held as Object because it stores either a PlaybackIconButton.Companion or a Message. The
     * cast in invoke succeeds only when kind matches the constructor that was used.
     */
    public final Object content;
    public final int changed;
    public final int defaults;

    public ComposeLambda2(PlaybackIconButton.Companion content, Modifier modifier, long color, int changed, int defaults) { this.kind = 0; this.content = content; this.modifier = modifier; this.color = color; this.changed = changed; this.defaults = defaults; }

    public ComposeLambda2(Modifier modifier, long color, Message content, int changed, int defaults) { this.kind = 1; this.modifier = modifier; this.color = color; this.content = content; this.changed = changed; this.defaults = defaults; }

    @Override public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) p1;
                int updateFlags = ((Number) p2).intValue();
                PlaybackIconButton.Companion.contentDelegate(((PlaybackIconButton.Companion) content), modifier, color, changed, defaults, composer, updateFlags);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) p1;
                int updateFlags = ((Number) p2).intValue();
                // Unlike kind 0, this branch returns whatever the chat helper returns instead of
                // Unit.
                return ChatKt.chatMessageRecomposed(modifier, color, ((Message) content), changed, defaults, composer, updateFlags);
            }
        }
    }
}
