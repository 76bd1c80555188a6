/*
 * Wraps one DigestEmailStatus so it can be passed on as a no-argument function whose result comes
 * from WallFeedScreenKt.c or WallFeedScreenKt.t.
 */
package uk.co.valroro.feature.post.ui.wallfeed;

import kotlin.jvm.functions.Function0;

public final /* synthetic */ class DigestEmailStatusSupplier implements Function0 {
    public final /* synthetic */ int $id;
    public final /* synthetic */ DigestEmailStatus status;

    public /* synthetic */ DigestEmailStatusSupplier(DigestEmailStatus digestEmailStatus, int i2) {
        this.$id = i2;
        this.status = digestEmailStatus;
    }

    public final Object invoke() {
        int i2 = this.$id;
        DigestEmailStatus digestEmailStatus = this.status;
        // The id is final, so a given instance always takes the same branch: 0 picks c, and
        // anything else picks t.
        switch (i2) {
            case 0:
                return WallFeedScreenKt.c(digestEmailStatus);
            default:
                return WallFeedScreenKt.t(digestEmailStatus);
        }
    }
}
