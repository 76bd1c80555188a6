package uk.co.valroro.feature.post.ui.feed;

import androidx.compose.ui.platform.UriHandler;
import androidx.compose.ui.text.LinkAnnotation;
import androidx.compose.ui.text.LinkInteractionListener;

import uk.co.valroro.feature.mention.ui.Highlight;
import uk.co.valroro.feature.post.ui.common.HighlightClickHandler;

/**
 * Link click listener whose handler and target types depend on variant: 0 needs a
 * HighlightClickHandler and a Highlight, any other value a UriHandler and a String.
 */
public final class LinkClickListener implements LinkInteractionListener {

    // Selects which delegate the switch below calls.
    public final int variant;

    public final Object handler;

    /**
     * Typed as Object so one field can hold either kind of target; the switch casts it back.
     */
    public final Object target;

    public LinkClickListener(Object handler, Object target, int variant) {
        this.variant = variant;
        this.handler = handler;
        this.target = target;
    }

    @Override // androidx.compose.ui.text.LinkInteractionListener
    public final void onClick(LinkAnnotation link) {
        switch (this.variant) {
            case 0:
                HighlightAnnotator.onHighlightClick((HighlightClickHandler) this.handler, (Highlight) this.target, link);
                return;
            default:
                TextLinkAnnotator.onLinkClick((UriHandler) this.handler, (String) this.target, link);
                return;
        }
    }
}
