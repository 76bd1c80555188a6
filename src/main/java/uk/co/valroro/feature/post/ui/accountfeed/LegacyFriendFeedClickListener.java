/*
 * Android click listener for the legacy friend feed. It passes the clicked View and the stored
 * implementation to onAvatarClicked when kind is 0, and to onCoverClicked for every other kind.
 */
package uk.co.valroro.feature.post.ui.accountfeed;

import android.view.View;

public final class LegacyFriendFeedClickListener implements View.OnClickListener {
    public final LegacyFriendFeedImplementation implementation;
    // Selects which handler onClick() forwards to.
    public final int kind;

    public LegacyFriendFeedClickListener(LegacyFriendFeedImplementation legacyFriendFeedImplementation, int kind) {
        this.kind = kind;
        this.implementation = legacyFriendFeedImplementation;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                LegacyFriendFeedImplementation.onAvatarClicked(this.implementation, view);
                return;
            default:
                LegacyFriendFeedImplementation.onCoverClicked(this.implementation, view);
                return;
        }
    }
}
