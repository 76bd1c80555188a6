/*
 * Gives every clickable part of a comment row one listener class. kind selects which static click
 * handler on the captured CommentViewHolder receives the tapped view.
 */
package uk.co.valroro.feature.comment.ui;

import android.view.View;

public final class CommentViewHolderClickListener implements View.OnClickListener {
	public final int kind;
	public final CommentViewHolder holder;

	/**
	 * kind must be chosen per view when wiring, from 0 for the avatar to 7 for the link; any other
	 * value goes to the sticker handler.
	 */
	public CommentViewHolderClickListener(CommentViewHolder commentViewHolder, int kind) {
		this.kind = kind;
		this.holder = commentViewHolder;
	}

	@Override
	public final void onClick(View view) {
		switch (this.kind) {
			case 0:
				CommentViewHolder.onAvatarClick(this.holder, view);
				return;
			case 1:
				CommentViewHolder.onNameClick(this.holder, view);
				return;
			case 2:
				CommentViewHolder.onLikeClick(this.holder, view);
				return;
			case 3:
				CommentViewHolder.onReplyClick(this.holder, view);
				return;
			case 4:
				CommentViewHolder.onMenuClick(this.holder, view);
				return;
			case 5:
				CommentViewHolder.onImageClick(this.holder, view);
				return;
			case 6:
				CommentViewHolder.onVideoClick(this.holder, view);
				return;
			case 7:
				CommentViewHolder.onLinkClick(this.holder, view);
				return;
			default:
				CommentViewHolder.onStickerClick(this.holder, view);
				return;
		}
	}
}
