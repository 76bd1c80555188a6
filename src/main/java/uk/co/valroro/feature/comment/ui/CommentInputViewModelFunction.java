/*
 * Routes a configuration error, loaded app limits or an app-limits error to the matching static
 * handler on the captured CommentInputViewModel, chosen by kind.
 */
package uk.co.valroro.feature.comment.ui;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.configuration.domain.AppLimits;

public final class CommentInputViewModelFunction implements Function1 {
	public final int kind;
	public final CommentInputViewModel model;

	public CommentInputViewModelFunction(CommentInputViewModel commentInputViewModel, int kind) {
		this.kind = kind;
		this.model = commentInputViewModel;
	}

	@Override
	public final Object invoke(Object obj) {
		// Every branch returns Unit whatever the handler does. The argument is cast unchecked, so
		// kind 1 needs an AppLimits and every other kind needs a Throwable.
		switch (this.kind) {
			case 0:
				CommentInputViewModel.onConfigurationError(this.model, (Throwable) obj);
				return kotlin.Unit.INSTANCE;
			case 1:
				CommentInputViewModel.onAppLimitsLoaded(this.model, (AppLimits) obj);
				return kotlin.Unit.INSTANCE;
			default:
				CommentInputViewModel.onAppLimitsError(this.model, (Throwable) obj);
				return kotlin.Unit.INSTANCE;
		}
	}
}
