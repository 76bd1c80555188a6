/*
 * Wraps the channel's stream tiles, local hosts first, and tells whether there is more than one
 * visible host to tell apart.
 */
package uk.co.valroro.feature.livestream.ui.compose

import uk.co.valroro.feature.livestream.ui.viewmodel.AvailableStream

import androidx.compose.runtime.Immutable

@Immutable
data class Streams(
    val list: List<Stream> = emptyList(),
) {
    val localHosts: List<Stream.LocalHost> get() = list.filterIsInstance<Stream.LocalHost>()
    /**
     * Hidden remote hosts are dropped here, so they never count in the host checks below.
     */
    val remoteHosts: List<Stream.RemoteHost> get() = list.filterIsInstance<Stream.RemoteHost>().filter { !it.isHidden }

    /**
     * Returns the first remote host whose isHidden is true, or null.
     */
    fun findFirstRemoteHost(): Stream.RemoteHost? =
        list.filterIsInstance<Stream.RemoteHost>().firstOrNull { it.isHidden }

    fun hasLocalAndRemoteHosts(): Boolean =
        list.any { it is Stream.LocalHost } && remoteHosts.isNotEmpty()

    /**
     * One local with one visible remote, or two visible remotes, gives true; a lone local gives
     * false.
     */
    fun hasMultipleHosts(): Boolean =
        hasLocalAndRemoteHosts() || remoteHosts.size > 1

    /** Each stream gets its overlay (name, selection) only when there is more than one to tell apart. */
    val isOverlayEnabled: Boolean get() = hasMultipleHosts()

    companion object {
        const val DEFAULT_INDEX = 0

        /** The channel's streams as tiles, the local camera first. */
        fun from(available: List<AvailableStream>): Streams = sorted(
            available.map {
                if (it.isLocal) Stream.LocalHost(it.uid, it.name, it.engine) else Stream.RemoteHost(it.uid, it.name, it.isHidden, it.engine)
            }
        )

        // The sort is stable and false sorts before true, so local hosts lead and each group keeps
        // its order.
        fun sorted(list: List<Stream> = emptyList()): Streams {
            return Streams(
                list = list.sortedBy { it !is Stream.LocalHost }.toList()
            )
        }
    }
}
