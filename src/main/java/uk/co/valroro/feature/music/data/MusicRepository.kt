/*
 * Loads music albums through a Retrofit service, converts the responses into domain albums using
 * the current paywall, and keeps a paged list state for each album type. Each type gets one list
 * manager, created on first use. observeAlbums hands out that manager's state stream and
 * refreshAlbums fills it. Every request resolves the paywall first and then calls the service.
 * Conversion runs through companion helpers that re-enter the repository's private extension
 * converters. The injected constructor builds the service with a Gson converter that has a custom
 * adapter for archive item lists.
 */
package uk.co.valroro.feature.music.data

import com.google.gson.GsonBuilder

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

import uk.co.valroro.disciple.core.kernel.list.EndlessList
import uk.co.valroro.disciple.core.kernel.list.EndlessListManager
import uk.co.valroro.disciple.core.kernel.list.EndlessListManagerImpl
import uk.co.valroro.feature.paywall.domain.GetPaywall
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.lib.network.BaseGsonBuilder

@Singleton
class MusicRepository(
    private val musicService: MusicServiceRetrofit,
    private val musicConverters: MusicConverters,
    private val getPaywall: GetPaywall,
) {
    /**
     * Observers and refreshes of the same type share one manager, so a refresh reaches every
     * subscriber of observeAlbums for that type.
     */
    private val managersByType = mutableMapOf<MusicAlbumType, EndlessListManager<MusicAlbum>>()

    /**
     * Builds the service from the app Retrofit and then delegates to the primary constructor,
     * which also accepts a ready-made service.
     */
    @Inject
    constructor(
        retrofit: Provider<Retrofit>,
        @BaseGsonBuilder gsonBuilder: GsonBuilder,
        musicConverters: MusicConverters,
        getPaywall: GetPaywall,
    ) : this(retrofit.buildMusicService(gsonBuilder), musicConverters, getPaywall)

    private fun getOrCreateManager(type: MusicAlbumType): EndlessListManager<MusicAlbum> =
        managersByType.getOrPut(type) { EndlessListManagerImpl() }

    /**
     * The stream belongs to the manager, not to a request, so subscribing starts no network call;
     * only refreshAlbums loads data into it.
     */
    fun observeAlbums(albumType: MusicAlbumType): Observable<EndlessList<MusicAlbum>> =
        getOrCreateManager(albumType).getStateSubject()

    /**
     * The album request is subscribed only after the paywall resolves, so manager.reload() runs
     * then and not at call time. A failure in either step reaches emitError with code -1 and the
     * throwable's message. A success hands the converted list to loadList. Callers can cancel
     * through the returned Disposable.
     */
    fun refreshAlbums(albumType: MusicAlbumType): Disposable {
        val manager = getOrCreateManager(albumType)
        val paywall = getPaywall()
        return paywall
            .flatMap { paywall ->
                musicService.getMusicAlbums(albumType.serverName).doOnSubscribe { manager.reload() }
                    .map { toAlbums(this, paywall, it) }
            }
            .subscribeBy(
                onError = { manager.emitError(-1, it.message, it) },
                onSuccess = { manager.loadList(it) },
            )
    }

    /**
     * Unlike refreshAlbums this subscribes to nothing: the caller subscribes. A response without
     * an album yields the placeholder with id "0".
     */
    fun fetchAlbumSingle(albumId: Long): Single<MusicAlbum> {
        val paywall = getPaywall()
        return paywall.flatMap { onPaywall(this, albumId, it) }
    }

    /**
     * Each call returns a new manager that shares this repository's service, converters and
     * paywall use case.
     */
    fun createTracksManager(albumId: String): MusicAlbumTracksManager {
        return MusicAlbumTracksManager(albumId, musicService, musicConverters, getPaywall)
    }

    private fun MusicArchiveItemDto.toDomain(
        paywall: Paywall,
    ): MusicAlbum? = musicConverters.toMusicAlbum(this, paywall)

    // Falls back to a placeholder album with id "0" when nothing could be converted
    private fun MusicAlbumResponseDto.toDomain(
        paywall: Paywall,
    ): MusicAlbum = album?.let { musicConverters.toMusicAlbum(it, paywall) }
        ?: MusicAlbum(id = "0")

    /**
     * A null item list gives an empty result. Items the converter maps to null are dropped and the
     * order is kept, so three items with one unconvertible give a two-album list.
     */
    private fun MusicArchiveItemsDto.toDomain(
        paywall: Paywall,
    ): List<MusicAlbum> = items.orEmpty()
        .asSequence()
        .map { toAlbum(this@MusicRepository, paywall, it) }
        .filterNotNull()
        .toList()

    /**
     * These helpers take the repository explicitly and use with(repository) to reach its private
     * member extensions.
     */
    companion object {
        @JvmStatic
        fun onPaywall(repository: MusicRepository, albumId: Long, paywall: Paywall): Single<MusicAlbum> =
            repository.musicService.getMusicAlbum(albumId).map { response ->
                toAlbumFromResponse(repository, paywall, response)
            }

        @JvmStatic
        fun toAlbum(repository: MusicRepository, paywall: Paywall, dto: MusicArchiveItemDto): MusicAlbum? =
            with(repository) { dto.toDomain(paywall) }

        @JvmStatic
        fun toAlbumFromResponse(repository: MusicRepository, paywall: Paywall, dto: MusicAlbumResponseDto): MusicAlbum =
            with(repository) { dto.toDomain(paywall) }

        @JvmStatic
        fun toAlbums(repository: MusicRepository, paywall: Paywall, dto: MusicArchiveItemsDto): List<MusicAlbum> =
            with(repository) { dto.toDomain(paywall) }

        // newBuilder keeps the existing Retrofit configuration and adds a converter on top. The
        // type adapter is registered on the injected builder itself, and this has to happen before
        // gsonBuilder.create(), or the created Gson would not include it.
        private fun Provider<Retrofit>.buildMusicService(gsonBuilder: GsonBuilder): MusicServiceRetrofit {
            return get()
                .newBuilder()
                .apply {
                    gsonBuilder.registerTypeAdapter(MusicArchiveItemsDto::class.java, ArchiveItemsDtoInOut())
                    addConverterFactory(GsonConverterFactory.create(gsonBuilder.create()))
                }
                .build()
                .create(MusicServiceRetrofit::class.java)
        }
    }
}
