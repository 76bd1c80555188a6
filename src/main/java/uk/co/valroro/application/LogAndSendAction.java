/*
 * Runs one of two completion callbacks chosen by variant: 0 logs a debug line naming text as
 * finished within ClearAppData, and any other value passes text to
 * SendBatchEvents.logFinishedSending.
 */
package uk.co.valroro.application;

import io.reactivex.functions.Action;

import timber.log.Timber;

import uk.co.valroro.feature.analytics.SendBatchEvents;

public final class LogAndSendAction implements Action {
    public final int variant;
    public final String text;

    public LogAndSendAction(String text, int variant) {
        this.variant = variant;
        this.text = text;
    }

    @Override
    public final void run() {
        switch (this.variant) {
            case 0:
                // For example, text "cache" logs "ClearAppData: cache completed successfully".
                Timber.d("ClearAppData: " + this.text + " completed successfully");
                return;
            default:
                SendBatchEvents.logFinishedSending(this.text);
                return;
        }
    }
}
