/*
 * When run, sets the change-email title on a toolbar that is held only through a weak reference,
 * so a queued task does not keep the toolbar alive.
 */
package uk.co.valroro.feature.settings.ui.email;

import androidx.appcompat.widget.Toolbar;

import java.lang.ref.WeakReference;

import uk.co.valroro.lib.resources.R;

public final class ToolbarTitleRunnable implements Runnable {
    public final WeakReference toolbarReference;

    public ToolbarTitleRunnable(WeakReference toolbarReference) {
        this.toolbarReference = toolbarReference;
    }

    @Override
    public final void run() {
        Toolbar toolbar = (Toolbar) this.toolbarReference.get();
        // The toolbar may have been collected before this runs, and in that case nothing happens.
        if (toolbar != null) {
            toolbar.setTitle(R.string.change_email_title);
        }
    }
}
