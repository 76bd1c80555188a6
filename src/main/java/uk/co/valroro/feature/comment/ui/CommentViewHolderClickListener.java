package uk.co.valroro.feature.comment.ui;

import android.view.View;

public final class CommentViewHolderClickListener implements View.OnClickListener {
	public final int kind;
	public final CommentViewHolder holder;

	public CommentViewHolderClickListener(CommentViewHolder commentViewHolder, int i) {
		this.kind = i;
		this.holder = commentViewHolder;
	}

	/**
	 * Kinds 0 to 7 map to fixed handlers. Kind 8 and any unlisted value fall through to the
	 * sticker handler. The clicked view is passed on unchanged.
	 */
	@Override
	public final void onClick(View view) {
		int i = this.kind;
		CommentViewHolder commentViewHolder = this.holder;
		switch (i) {
			case 0:
				CommentViewHolder.onAvatarClick(commentViewHolder, view);
				return;
			case 1:
				CommentViewHolder.onNameClick(commentViewHolder, view);
				return;
			case 2:
				CommentViewHolder.onLikeClick(commentViewHolder, view);
				return;
			case 3:
				CommentViewHolder.onReplyClick(commentViewHolder, view);
				return;
			case 4:
				CommentViewHolder.onMenuClick(commentViewHolder, view);
				return;
			case 5:
				CommentViewHolder.onImageClick(commentViewHolder, view);
				return;
			case 6:
				CommentViewHolder.onVideoClick(commentViewHolder, view);
				return;
			case 7:
				CommentViewHolder.onLinkClick(commentViewHolder, view);
				return;
			default:
				CommentViewHolder.onStickerClick(commentViewHolder, view);
				return;
		}
	}
}
