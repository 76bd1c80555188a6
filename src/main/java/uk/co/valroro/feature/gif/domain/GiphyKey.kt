package uk.co.valroro.feature.gif.domain

/** The Giphy API key requests are made with. */
data class GiphyKey(val value: String) {

    interface Provider {
        fun get(): GiphyKey
    }
}
