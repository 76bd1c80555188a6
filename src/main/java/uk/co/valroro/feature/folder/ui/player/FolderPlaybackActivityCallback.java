/*
 * One-argument Kotlin callback bound to a FolderPlaybackActivity. Kind 0 treats the argument as a
 * connected Player and passes it to onPlayerConnected. Any other kind treats it as a kotlin Pair
 * and hands it to onPairEmitted, and a wrongly typed argument throws ClassCastException.
 */
package uk.co.valroro.feature.folder.ui.player;

import androidx.media3.common.Player;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

public final class FolderPlaybackActivityCallback  implements Function1 {
    public final int kind;
public FolderPlaybackActivityCallback(FolderPlaybackActivity folderPlaybackActivity, int kind) {
        this.kind = kind;
        this.activity = folderPlaybackActivity;
    }
    public final FolderPlaybackActivity activity;
        @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                
        return FolderPlaybackActivity.onPlayerConnected((Player) obj, this.activity);
            default:
                
        return FolderPlaybackActivity.onPairEmitted(this.activity, (Pair) obj);
            }
    }
}
