/*
 * Binds two strings and an id, then on invoke forwards them with the argument to one of three
 * static methods. Id 0 treats the argument as a DateTime for CommentsRepository.updateLastSeen.
 * Every other id treats it as a Throwable for one of two ArticleVM methods.
 */
package app.callbacks2;

import kotlin.jvm.functions.Function1;

import org.joda.time.DateTime;

import uk.co.valroro.feature.article.ui.ArticleVM;
import uk.co.valroro.feature.comment.domain.CommentsRepository;

public final class CommentDateFunction implements Function1 {
    public final int id;
    public final String first;
    public final String second;

    public CommentDateFunction(String first, String second, int id) {
        this.id = id;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (this.id) {
            case 0:
                return CommentsRepository.updateLastSeen(this.first, this.second, (DateTime) p1);
            case 1:
                return ArticleVM.logArticleLoadError(this.first, this.second, (Throwable) p1);
            default:
                return ArticleVM.logArticleActionError(this.first, this.second, (Throwable) p1);
        }
    }
}
