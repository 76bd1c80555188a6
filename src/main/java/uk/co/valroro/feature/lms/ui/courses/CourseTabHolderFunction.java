/*
 * Function1 bound to one CourseTabListAdapter.ViewHolder that passes the invoked value to a holder
 * helper picked by id. Id 0 treats the value as DividerSpecs, calls decorateDivider and returns
 * Unit. Any other id treats it as a LoadStateAdapterFactory and returns whatever
 * buildLoadStateAdapter gives back.
 */
package uk.co.valroro.feature.lms.ui.courses;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.lib.pagination.LoadStateAdapterFactory;
import uk.co.valroro.lib.recyclerview.DividerSpecs;

public final class CourseTabHolderFunction implements Function1 {
    public final int id;
    public final CourseTabListAdapter.ViewHolder holder;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0:
                CourseTabListAdapter.ViewHolder.decorateDivider(this.holder, (DividerSpecs) obj);
                return kotlin.Unit.INSTANCE;
            default:
                return CourseTabListAdapter.ViewHolder.buildLoadStateAdapter(this.holder, (LoadStateAdapterFactory) obj);
        }
    }

    public CourseTabHolderFunction(CourseTabListAdapter.ViewHolder viewHolder, int id) {
        this.id = id;
        this.holder = viewHolder;
    }
}
