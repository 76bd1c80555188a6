/*
 * Captures a DigestEmailStatus and a Compose MutableState, and on each no-argument invoke hands
 * both to one of two WallFeedScreenKt functions picked by the stored id.
 */
package uk.co.valroro.feature.post.ui.wallfeed;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final /* synthetic */ class DigestEmailStateSupplier implements Function0 {
    public final /* synthetic */ int $id;
    public final /* synthetic */ MutableState state;
    public final /* synthetic */ DigestEmailStatus status;

    public /* synthetic */ DigestEmailStateSupplier(DigestEmailStatus digestEmailStatus, MutableState mutableState, int i2) {
        this.$id = i2;
        this.status = digestEmailStatus;
        this.state = mutableState;
    }

    public final Object invoke() {
        // Only id 0 reaches WallFeedScreenKt.x and any other value runs X. In both branches the
        // status comes first and the state second.
        switch (this.$id) {
            case 0:
                return WallFeedScreenKt.x(this.status, this.state);
            default:
                return WallFeedScreenKt.X(this.status, this.state);
        }
    }
}
