package uk.co.valroro.feature.hashtag.domain

import io.reactivex.Single
import javax.inject.Inject
import uk.co.valroro.feature.hashtag.data.HashtagsServiceRetrofit

/**
 * Lists the hashtags of one filter. A blank query keeps them all; otherwise only the names that
 * contain the query, ignoring case. A hashtag without id or name is dropped.
 */
class SearchHashtags @Inject constructor(
    private val service: HashtagsServiceRetrofit,
) {

    operator fun invoke(filter: HashtagFilter, query: String): Single<List<HashtagItem>> =
        service.getHashtags(filter.value)
            .map { response ->
                response.hashtags.orEmpty().mapNotNull { dto ->
                    val id = dto.id ?: return@mapNotNull null
                    val name = dto.name ?: return@mapNotNull null
                    HashtagItem(id, name, dto.postsCount ?: 0)
                }
            }
            .map { tags -> tags.filter { query.isBlank() || it.name.contains(query, ignoreCase = true) } }

    fun execute(filter: HashtagFilter, query: String): Single<List<HashtagItem>> = invoke(filter, query)

    fun trending(filter: HashtagFilter, query: String): Single<List<HashtagItem>> = invoke(filter, query)
}
