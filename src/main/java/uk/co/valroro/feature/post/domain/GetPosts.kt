package uk.co.valroro.feature.post.domain

import io.reactivex.Single
import uk.co.valroro.lib.pagination.domain.Page

/** Loads one page of posts of a wall, a hashtag, the one feed, the scheduled posts or a next page. */
fun interface GetPosts : (WallType) -> Single<Page<Post>>
