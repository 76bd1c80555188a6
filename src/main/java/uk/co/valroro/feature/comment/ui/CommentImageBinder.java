/*
 * Adapts a Kotlin one-argument callback that binds an image version onto a view through the
 * comment view holder, either as the image itself or as its preview.
 */
package uk.co.valroro.feature.comment.ui;

import android.view.View;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.image.domain.ImageVersion;

public final class CommentImageBinder implements Function1 {
    public final int caseId;
    public final ImageVersion imageVersion;

    public CommentImageBinder(ImageVersion imageVersion, int caseId) {
        this.caseId = caseId;
        this.imageVersion = imageVersion;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        View it = (View) obj;
        // The argument must be a View, or the cast above throws before any case runs. Id 0 binds
        // the image, and every other id binds the preview.
        switch (this.caseId) {
            case 0:
                CommentViewHolder.bindImage(this.imageVersion, it);
                return kotlin.Unit.INSTANCE;
            default:
                CommentViewHolder.bindImagePreview(this.imageVersion, it);
                return kotlin.Unit.INSTANCE;
        }
    }
}
