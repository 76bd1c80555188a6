/*
 * Turns a bookmark list response into a domain Page of Bookmark items. Each entry becomes either a
 * post, through PostsConverter, or a folder, through FolderMapper, and pagination meta is copied
 * through MetaDto.Mapper. A post is tagged with its group's name when the supplied groups include
 * the post's wall id.
 */
package uk.co.valroro.feature.bookmark.data

import javax.inject.Inject
import uk.co.valroro.feature.bookmark.domain.Bookmark
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.folder.data.FolderMapper
import uk.co.valroro.feature.group.domain.Group
import uk.co.valroro.feature.paywall.data.OwnedProductsDto
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.post.domain.PostsConverter
import uk.co.valroro.lib.pagination.data.MetaDto
import uk.co.valroro.lib.pagination.domain.Page

internal class BookmarkMapper @Inject constructor(
    private val metadataMapper: MetaDto.Mapper,
    private val postsConverter: PostsConverter,
    private val folderMapper: FolderMapper,
) {
    /**
     * mapNotNull drops entries that have neither a post nor a folder, so a page can hold fewer
     * items than the response. A null bookmarks list gives an empty data list.
     */
    fun mapBookmarkPage(
        dto: BookmarkListDto,
        groupList: List<Group>,
        paywall: Paywall,
        ownedProducts: OwnedProductsDto,
        homeNavigation: Configuration.Navigation,
    ): Page<Bookmark> {
        // Builds the id lookup once, so groupList is not scanned again for every post; if ids
        // repeat, the last group wins.
        val groupById = groupList.associateBy { it.id }
        return Page(
            data = dto.bookmarks.orEmpty()
                .mapNotNull {
                    // The folder branch runs only when this post branch yields null.
                    it?.bookmarkable?.post?.let { postDto ->
                        var post =
                            postsConverter.toPost(postDto, paywall)
                        // If no group matches the wall, groupName stays as toPost set it.
                        val group = groupById[postDto.wall]
                        if (group != null) {
                            post = post.copy(groupName = group.name)
                        }
                        post
                    } ?: it?.bookmarkable?.folder?.let { folderDto ->
                        folderMapper.toFolder(
                            folderDto,
                            paywall,
                            ownedProducts,
                            homeNavigation,
                        )
                    }
                },
            meta = metadataMapper.toPaginationMeta(dto.meta),
        )
    }
}
