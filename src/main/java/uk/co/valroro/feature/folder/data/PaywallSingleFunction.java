/*
 * Holds an RxJava Single and an ArchiveRepositoryV3. When invoked with a Paywall, it forwards all
 * three to one of two static repository bodies. The constructor's parameter order alone picks
 * which body runs.
 */
package uk.co.valroro.feature.folder.data;

import io.reactivex.Single;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.paywall.domain.Paywall;

public final class PaywallSingleFunction implements Function1 {
    // Selects which ArchiveRepositoryV3 body this instance forwards to; set by the constructor used.
    public final int kind;
    public final Single single;
    public final ArchiveRepositoryV3 repository;

    /**
     * Single-first order gives kind 0, which reaches combineWithPaywall.
     */
    public PaywallSingleFunction(Single single, ArchiveRepositoryV3 repository) {
        this.kind = 0;
        this.single = single;
        this.repository = repository;
    }

    /**
     * Repository-first order gives kind 1, which reaches applyPaywall. Both bodies still take the
     * Single before the repository.
     */
    public PaywallSingleFunction(ArchiveRepositoryV3 repository, Single single) {
        this.kind = 1;
        this.repository = repository;
        this.single = single;
    }

    @Override
    public final Object invoke(Object obj) {
        // An argument that is not a Paywall throws ClassCastException; null passes the cast.
        switch (this.kind) {
            case 0:
                return ArchiveRepositoryV3.combineWithPaywall(this.single, this.repository, (Paywall) obj);
            default:
                return ArchiveRepositoryV3.applyPaywall(this.single, this.repository, (Paywall) obj);
        }
    }
}
