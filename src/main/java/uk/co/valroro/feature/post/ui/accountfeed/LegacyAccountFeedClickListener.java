/*
 * Android click listener that passes the clicked View and the stored
 * LegacyAccountFeedImplementation to a handler chosen by kind: onAvatarClicked for 0,
 * onCoverClicked for 1, onEditClicked for any other kind.
 */
package uk.co.valroro.feature.post.ui.accountfeed;

import android.view.View;

public final class LegacyAccountFeedClickListener implements View.OnClickListener {
    /**
     * Receives every click, whatever the kind.
     */
    public final LegacyAccountFeedImplementation implementation;
    // Selects which handler onClick() forwards to.
    public final int kind;

    public LegacyAccountFeedClickListener(LegacyAccountFeedImplementation legacyAccountFeedImplementation, int kind) {
        this.kind = kind;
        this.implementation = legacyAccountFeedImplementation;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                LegacyAccountFeedImplementation.onAvatarClicked(this.implementation, view);
                return;
            case 1:
                LegacyAccountFeedImplementation.onCoverClicked(this.implementation, view);
                return;
            default:
                LegacyAccountFeedImplementation.onEditClicked(this.implementation, view);
                return;
        }
    }
}
