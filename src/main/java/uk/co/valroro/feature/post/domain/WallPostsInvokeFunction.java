/*
 * Binds a WallPostsSetMetadata instance and a PostsResponseDto so a posts list can be passed
 * through one chaining step. PostDispatchFunction holds instances of it for its tags 12, 16 and
 * 19.
 */
package uk.co.valroro.feature.post.domain;

import java.util.List;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.post.data.PostsResponseDto;

/** Function that chains one kind of metadata onto the posts list, selected by {@code classId}. */
public final class WallPostsInvokeFunction implements Function1 {
    public final int classId;
    public final PostsResponseDto dto;
    public final WallPostsSetMetadata metadata;

    public WallPostsInvokeFunction(WallPostsSetMetadata wallPostsSetMetadata, PostsResponseDto postsResponseDto, int classId) {
        this.classId = classId;
        this.metadata = wallPostsSetMetadata;
        this.dto = postsResponseDto;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object posts) {
        // Cast before the switch, so an argument that is not a List fails for every tag.
        List list = (List) posts;
        switch (this.classId) {
            case 0:
                return WallPostsSetMetadata.chainBadges(this.metadata, this.dto, list);
            case 1:
                return WallPostsSetMetadata.chainPollQuestions(this.metadata, this.dto, list);
            // Any tag other than 0 or 1 chains bookmarks.
            default:
                return WallPostsSetMetadata.chainBookmarks(this.metadata, this.dto, list);
        }
    }
}
