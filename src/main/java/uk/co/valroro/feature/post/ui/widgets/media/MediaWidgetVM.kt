/*
 * Holds one MediaData in LiveData, seeded at construction so new observers receive it at once. It
 * hands the current value to the optional controller.
 */
package uk.co.valroro.feature.post.ui.widgets.media

import androidx.lifecycle.MutableLiveData

class MediaWidgetVM(
    initModel: MediaData,
    private val controller: MediaController? = null,
) {
    private val _mediaLiveData = MutableLiveData<MediaData>()
        .apply { value = initModel }

    val mediaLiveData
        get() = _mediaLiveData

    fun dispatchCurrentMedia() {
        mediaLiveData.value?.let { controller?.dispatch(it) }
    }
}
