package uk.co.valroro.feature.folder.data;

import androidx.media3.common.MediaItem;

import kotlin.jvm.functions.Function1;

/**
 * Applies a String to the captured MediaItem. Kind 0 calls copyWithPlaybackUri, and any other value
 * calls logMediaItemResolved. An argument that is not a String throws ClassCastException.
 */
public final class MediaItemFunction implements Function1 {
    // Selects which PrepareMediaItems body this instance forwards to.
    public final int kind;
    public final MediaItem mediaItem;

    public MediaItemFunction(MediaItem mediaItem, int kind) {
        this.kind = kind;
        this.mediaItem = mediaItem;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return PrepareMediaItems.copyWithPlaybackUri(this.mediaItem, (String) obj);
            default:
                PrepareMediaItems.logMediaItemResolved(this.mediaItem, (String) obj);
                return kotlin.Unit.INSTANCE;
        }
    }
}
