/*
 * One View.OnClickListener type serves many screens and widgets. The constructor stores the object
 * that owns the click together with a type code, and onClick casts that object to the class for
 * that code and calls its static click handler with the clicked view. The code and the target must
 * be chosen together, because a mismatched pair fails with ClassCastException only when the user
 * taps. Codes 0 to 16 each map to one class, and any other value falls to the text item adapter's
 * view holder.
 */
package uk.co.valroro.feature.post.ui.home.adapter;

import android.view.View;

import uk.co.valroro.feature.post.databinding.WidgetWallBinding;
import uk.co.valroro.feature.post.ui.immersive.ImageViewHolder;
import uk.co.valroro.feature.post.ui.immersive.PostElementHeaderHolder;
import uk.co.valroro.feature.post.ui.immersive.WallPagerImmersiveFragment;
import uk.co.valroro.feature.post.ui.wallfeed.WallFeedFragment;
import uk.co.valroro.feature.post.ui.widgets.account.BadgesSectionWidget;
import uk.co.valroro.feature.post.ui.widgets.account.CustomFieldsWidget;
import uk.co.valroro.feature.post.ui.widgets.media.MediaWidget;
import uk.co.valroro.feature.post.ui.widgets.wall.PostMediaAdapter;
import uk.co.valroro.feature.post.ui.widgets.wall.WallWidget;
import uk.co.valroro.feature.preview.ui.LinkPreviewCard;
import uk.co.valroro.feature.settings.ui.name.ChangeNameDialogFragment;
import uk.co.valroro.lib.design.input.MessageInputWidget;
import uk.co.valroro.lib.design.member.MembersGroupView;
import uk.co.valroro.lib.dialog.TextItemAdapter;

/* Shared click listener that forwards to the handler of the target selected by type. */
public final class WidgetClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public WidgetClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        Object target = this.target;
        switch (type) {
            // Codes 0 and 1 expect view holders of the home group adapter and the home post
            // adapter respectively.
            case 0:
                HomeGroupAdapter.ViewHolder.onItemClick((HomeGroupAdapter.ViewHolder) target, view);
                return;
            case 1:
                HomePostAdapter.ViewHolder.onItemClick((HomePostAdapter.ViewHolder) target, view);
                return;
            // Codes 2 to 5 cover the immersive image and header holders and the two wall
            // fragments, each receiving itself plus the tapped view.
            case 2:
                ImageViewHolder.onImageClick((ImageViewHolder) target, view);
                return;
            case 3:
                PostElementHeaderHolder.onHeaderClick((PostElementHeaderHolder) target, view);
                return;
            case 4:
                WallPagerImmersiveFragment.onViewClick((WallPagerImmersiveFragment) target, view);
                return;
            case 5:
                WallFeedFragment.onViewClick((WallFeedFragment) target, view);
                return;
            // Codes 6 to 11 target account and media widgets or view holders nested in their
            // adapters, and the nested ones must be given the holder itself.
            case 6:
                BadgesSectionWidget.onViewClick((BadgesSectionWidget) target, view);
                return;
            case 7:
                BadgesSectionWidget.BadgeAdapter.ViewHolder.onBadgeClick((BadgesSectionWidget.BadgeAdapter.ViewHolder) target, view);
                return;
            case 8:
                CustomFieldsWidget.CustomFieldsAdapter.ViewHolder.onFieldClick((CustomFieldsWidget.CustomFieldsAdapter.ViewHolder) target,
                        view);
                return;
            case 9:
                CustomFieldsWidget.SocialIconsAdapter.ViewHolder.onIconClick((CustomFieldsWidget.SocialIconsAdapter.ViewHolder) target,
                        view);
                return;
            case 10:
                MediaWidget.onMediaClick((MediaWidget) target, view);
                return;
            case 11:
                PostMediaAdapter.ViewHolder.onMediaClick((PostMediaAdapter.ViewHolder) target, view);
                return;
            case 12:
                // Unlike its neighbours, this code expects the wall view binding rather than a
                // widget or holder as its target.
                WallWidget.onWallViewClick((WidgetWallBinding) target, view);
                return;
            case 13:
                LinkPreviewCard.onCardClick((LinkPreviewCard) target, view);
                return;
            case 14:
                ((ChangeNameDialogFragment) target).dismiss();
                return;
            case 15:
                MessageInputWidget.onInputClick((MessageInputWidget) target, view);
                return;
            case 16:
                MembersGroupView.onMembersClick((MembersGroupView) target, view);
                return;
            // Any code outside 0 to 16 lands here, so an unlisted code is treated as a
            // TextItemAdapter view holder, and its target must be one.
            default:
                TextItemAdapter.ViewHolder.onItemClick((TextItemAdapter.ViewHolder) target, view);
                return;
        }
    }
}
