/*
 * One-argument Kotlin callback that pairs a Player with a FolderPlaybackActivity and passes each
 * value it receives into a static method of the activity.
 */
package uk.co.valroro.feature.folder.ui.player;

import androidx.media3.common.Player;

import kotlin.jvm.functions.Function1;

public final class PlayerStateCallback  implements Function1 {
    public final int kind;
/**
 * Player-first order sets kind 0: the argument is a Boolean passed to onPlayerFlagChanged.
 */
public PlayerStateCallback(Player player, FolderPlaybackActivity folderPlaybackActivity) {
        this.kind = 0;
        this.player = player;
        this.activity = folderPlaybackActivity;
    }

    /**
     * Activity-first order sets kind 1: the argument is a PlayerViewState handed to
     * renderPlayerViewState.
     */
    public PlayerStateCallback(FolderPlaybackActivity folderPlaybackActivity, Player player) {
        this.kind = 1;
        this.activity = folderPlaybackActivity;
        this.player = player;
    }
    public final Player player;
    public final FolderPlaybackActivity activity;
        @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                
        return FolderPlaybackActivity.onPlayerFlagChanged(
            this.player,
            this.activity,
            (Boolean) obj
        );
            default:
                
        return FolderPlaybackActivity.renderPlayerViewState(
            this.activity,
            this.player,
            (PlayerViewState) obj
        );
            }
    }
}
