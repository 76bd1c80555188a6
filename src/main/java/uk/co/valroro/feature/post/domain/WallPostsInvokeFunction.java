package uk.co.valroro.feature.post.domain;

import java.util.List;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.post.data.PostsResponseDto;

/** Function that chains one kind of metadata onto the posts list, selected by {@code classId}. */
public final class WallPostsInvokeFunction implements Function1 {
    /**
     * 0 chains badges, 1 poll questions, and every other value bookmarks.
     */
    public final int classId;
    public final PostsResponseDto dto;
    public final WallPostsSetMetadata metadata;

    public WallPostsInvokeFunction(WallPostsSetMetadata wallPostsSetMetadata, PostsResponseDto postsResponseDto, int i) {
        this.classId = i;
        this.metadata = wallPostsSetMetadata;
        this.dto = postsResponseDto;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.classId;
        WallPostsSetMetadata wallPostsSetMetadata = this.metadata;
        PostsResponseDto postsResponseDto = this.dto;
        // The cast happens before the switch. A non-List argument throws ClassCastException
        // whatever the id, while null passes through to the handler.
        List list = (List) obj;
        switch (i) {
            case 0:
                return WallPostsSetMetadata.chainBadges(wallPostsSetMetadata, postsResponseDto, list);
            case 1:
                return WallPostsSetMetadata.chainPollQuestions(wallPostsSetMetadata, postsResponseDto, list);
            default:
                return WallPostsSetMetadata.chainBookmarks(wallPostsSetMetadata, postsResponseDto, list);
        }
    }
}
