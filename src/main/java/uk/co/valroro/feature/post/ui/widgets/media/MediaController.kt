package uk.co.valroro.feature.post.ui.widgets.media

/** Receives the media a media widget hands on (MediaWidgetVM.dispatchCurrentMedia). */
fun interface MediaController {
    fun dispatch(media: MediaData)
}
