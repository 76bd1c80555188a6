/*
 * Tells Hilt that any request for BookmarkService in the singleton component gets
 * BookmarkServiceImpl.
 */
package uk.co.valroro.feature.bookmark

import dagger.Binds
import dagger.Module
import dagger.Reusable
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import uk.co.valroro.feature.bookmark.data.BookmarkServiceImpl
import uk.co.valroro.feature.bookmark.domain.BookmarkService

@Module
@InstallIn(SingletonComponent::class)
internal abstract class BookmarkModule {

    @Binds
    @Reusable
    abstract fun bindBookmarkService(
        bookmarkServiceImpl: BookmarkServiceImpl
    ): BookmarkService
}
