package uk.co.valroro.feature.livestream.ui.agora;

import timber.log.Timber;

public abstract class AgoraLogMessages {
    // Logs the first message, then starts a new message of the form prefix + number + suffix.
    public static StringBuilder logAndStartMessage(Timber.Forest forest, String logMessage, String prefix, int number, String suffix) {
        forest.d(logMessage);
        return new StringBuilder(prefix).append(number).append(suffix);
    }

    /**
     * Example: joinNumbers("a=", ", b=", ".", 1, 2) gives "a=1, b=2.".
     */
    public static String joinNumbers(String prefix, String infix, String suffix, int first, int second) {
        return new StringBuilder(prefix).append(first).append(infix).append(second).append(suffix).toString();
    }
}
