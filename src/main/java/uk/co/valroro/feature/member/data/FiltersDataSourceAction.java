/*
 * Runs one of three FiltersDataSource calls with the stored name when an RxJava Action fires. Kind
 * 0 calls markGroupAdmin, kind 1 calls ensureGroupFilter and any other kind calls flagNewToGroup.
 */
package uk.co.valroro.feature.member.data;

import io.reactivex.functions.Action;

public final class FiltersDataSourceAction implements Action {
    // Selects which lambda body this instance runs.
    public final int kind;
    public final FiltersDataSource dataSource;
    public final String name;

    public FiltersDataSourceAction(FiltersDataSource filtersDataSource, String name, int kind) {
        this.kind = kind;
        this.dataSource = filtersDataSource;
        this.name = name;
    }

    /**
     * run takes no input, so the name captured at construction is the only data a call sees. Each
     * time the same instance fires, it repeats the same call.
     */
    @Override // io.reactivex.functions.Action
    public final void run() {
        switch (this.kind) {
            case 0:
                FiltersDataSource.markGroupAdmin(this.dataSource, this.name);
                return;
            case 1:
                FiltersDataSource.ensureGroupFilter(this.dataSource, this.name);
                return;
            // Kind 2 and any unlisted value end up here.
            default:
                FiltersDataSource.flagNewToGroup(this.dataSource, this.name);
                return;
        }
    }
}
