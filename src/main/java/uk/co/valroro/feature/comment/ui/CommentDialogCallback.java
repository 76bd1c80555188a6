/*
 * Adapts two dialog steps of the comment input back-press callback to a Kotlin Function1. It
 * forwards the captured fragment, callback and inflater to a static routine picked by kind.
 */
package uk.co.valroro.feature.comment.ui;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.lib.dialog.MessageDialogBuilder;

// Kind 0 configures the dialog builder, kind 1 handles a dialog button press.
public final class CommentDialogCallback implements Function1 {
	public final int kind;
	public final Fragment fragment;
	public final CommentInputPresenter$Inflater$commentBackPressedCallback$1 backPressedCallback;
	public final CommentInputPresenter.Inflater inflater;

	/**
	 * The two constructors differ only in parameter order, and that order is what sets kind:
	 * fragment first gives 0, callback first gives 1.
	 */
	public CommentDialogCallback(Fragment fragment, CommentInputPresenter$Inflater$commentBackPressedCallback$1 backPressedCallback, CommentInputPresenter.Inflater inflater) {
		this.kind = 0;
		this.fragment = fragment;
		this.backPressedCallback = backPressedCallback;
		this.inflater = inflater;
	}

	public CommentDialogCallback(CommentInputPresenter$Inflater$commentBackPressedCallback$1 backPressedCallback, CommentInputPresenter.Inflater inflater, Fragment fragment) {
		this.kind = 1;
		this.backPressedCallback = backPressedCallback;
		this.inflater = inflater;
		this.fragment = fragment;
	}

	@Override
	public final Object invoke(Object obj) {
		Object p;
		int i = this.kind;
		CommentInputPresenter.Inflater inflater;
		Fragment fragment;
		switch (i) {
			case 0:
				inflater = this.inflater;
				MessageDialogBuilder messageDialogBuilder = (MessageDialogBuilder) obj;
				p = CommentInputPresenter$Inflater$commentBackPressedCallback$1.configureDialog(this.fragment, this.backPressedCallback, inflater, messageDialogBuilder);
				break;
			// Any kind other than 0 lands here, though the constructors can only set 0 or 1.
			default:
				fragment = this.fragment;
				inflater = this.inflater;
				p = CommentInputPresenter$Inflater$commentBackPressedCallback$1.onDialogClick(this.backPressedCallback, inflater, fragment, (DialogInterface) obj);
				break;
		}
		return p;
	}
}
