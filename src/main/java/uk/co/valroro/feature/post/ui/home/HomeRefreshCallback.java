/*
 * One object plays two roles, depending on the target it is built with. As an RxJava Function it
 * maps values through HomeViewModelImpl using a HomeResultMapper target, and as a swipe-to-refresh
 * listener it asks a LegacyHomeImplementation target to reload. The target must match the role in
 * use, since each path casts it.
 */
package uk.co.valroro.feature.post.ui.home;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.reactivex.functions.Function;

/* Serves both as an Rx mapping function and as the legacy home swipe-to-refresh listener. */
public final class HomeRefreshCallback implements Function, SwipeRefreshLayout.OnRefreshListener {
	public final int type;
	public final Object target;

	public HomeRefreshCallback(Object target, int type) {
		this.type = type;
		this.target = target;
	}

	@Override
	public Object apply(Object o) {
		int type = this.type;
		// The cast runs before the switch, so apply throws ClassCastException for any non-null
		// target that is not a HomeResultMapper, whatever the type.
		HomeResultMapper mapper = (HomeResultMapper) this.target;
		switch (type) {
			case 0:
				return HomeViewModelImpl.mapResult(mapper, o);
			// Any type other than 0 maps items rather than the result.
			default:
				return HomeViewModelImpl.mapItems(mapper, o);
		}
	}

	@Override
	public void onRefresh() {
		// Type is ignored here, and this path needs target to be a LegacyHomeImplementation.
		LegacyHomeImplementation.refreshContent((LegacyHomeImplementation) target);
	}
}
