/*
 * Holds no members and cannot be instantiated, because its only constructor is private.
 */
package uk.co.valroro.feature.livestream;

public final class LiveStreamResourceIds {
    private LiveStreamResourceIds() {
    }
}
