/*
 * Runs one of two LegacyHomeImplementation tasks as a Runnable, passing the stored implementation.
 * Kind 0 calls loadRecentPosts$lambda$6 and any other kind calls refreshContent.
 */
package uk.co.valroro.feature.post.ui.home;

public final class LegacyHomeRunnable implements Runnable {
    // Selects which home task is run.
    public final int kind;
    public final LegacyHomeImplementation implementation;

    public LegacyHomeRunnable(LegacyHomeImplementation legacyHomeImplementation, int kind) {
        this.kind = kind;
        this.implementation = legacyHomeImplementation;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                LegacyHomeImplementation.loadRecentPosts$lambda$6(this.implementation);
                return;
            // Any kind other than 0 refreshes, so an unknown kind still runs refreshContent.
            default:
                LegacyHomeImplementation.refreshContent(this.implementation);
                return;
        }
    }
}
