/*
 * Acts on a captured fragment when run. Kind 0 runs the comment back-press callback's deferred
 * step, and any other kind dispatches a back press through FragmentExt.
 */
package uk.co.valroro.feature.comment.ui;

import androidx.fragment.app.Fragment;

import uk.co.valroro.lib.view.FragmentExt;

public final class FragmentRunnable implements Runnable {
	public final int kind;
	public final Fragment fragment;

	/**
	 * The fragment comes first, then the kind; nothing limits kind to 0 or 1.
	 */
	public FragmentRunnable(Fragment fragment, int i) {
		this.kind = i;
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		int i = this.kind;
		Fragment fragment = this.fragment;
		switch (i) {
			case 0:
				CommentInputPresenter$Inflater$commentBackPressedCallback$1.runDeferred(fragment);
				return;
			default:
				FragmentExt.dispatchBackPress(fragment);
				return;
		}
	}
}
