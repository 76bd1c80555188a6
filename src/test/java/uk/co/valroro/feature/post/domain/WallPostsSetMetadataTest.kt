/*
 * Checks WallPostsSetMetadata.applyBadges: it takes posts and returns a function that, applied to
 * a badge response, puts each listed post's badges on that post's author, matched by post id.
 * FriendMapper then maps those badges into Badge values. A post absent from the response keeps no
 * badges.
 */
package uk.co.valroro.feature.post.domain

import org.junit.Assert.assertEquals
import org.junit.Test
import uk.co.valroro.feature.account.data.FriendDto
import uk.co.valroro.feature.account.data.FriendMapper
import uk.co.valroro.feature.account.domain.Badge
import uk.co.valroro.feature.image.data.ImageMapper
import uk.co.valroro.feature.post.data.PostBadgeDto
import uk.co.valroro.feature.post.data.PostDto

class WallPostsSetMetadataTest {

    @Test
    fun badgesGoToTheAuthorOfThePostWithTheirIdAndReachTheFriend() {
        val gold = Badge(name = "Gold", id = "g")
        val first = PostDto(id = 1, author = FriendDto(id = 10))
        val second = PostDto(id = 2, author = FriendDto(id = 20))
        // The JSON's post_id is the string "1", yet it matches the post built with id 1.
        val response = com.google.gson.Gson().fromJson(
            """{"posts":[{"post_id":"1","badges":[{"id":"g","name":"Gold"}]}]}""",
            PostBadgeDto.Collection::class.java
        )

        // applyBadges(posts) returns a function applied straight to the response; the authors are
        // read afterwards from the same PostDto objects.
        WallPostsSetMetadata.applyBadges(listOf(first, second))(response)

        val mapper = FriendMapper(ImageMapper())
        assertEquals(listOf(gold), mapper.map(first.author!!).badges)
        // Post 2 is missing from the response, so its author maps to an empty badge list.
        assertEquals(emptyList<Badge>(), mapper.map(second.author!!).badges)
    }
}
