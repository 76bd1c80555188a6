package uk.co.valroro.feature.mediapicker

import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts

/** The input a picker contract is launched with, for one or for several picks. */
interface ContractInputFactory<Input> {
    fun createSingleInput(): Input

    fun createMultipleInput(): Input

    /** The same given input either way. */
    class Actual<Input>(private val input: Input) : ContractInputFactory<Input> {
        override fun createSingleInput(): Input = input

        override fun createMultipleInput(): Input = input
    }

    /** A photo picker request limited to one kind of media. */
    class MediaOnly(
        private val mediaType: ActivityResultContracts.PickVisualMedia.VisualMediaType,
    ) : ContractInputFactory<PickVisualMediaRequest> {
        override fun createSingleInput(): PickVisualMediaRequest = PickVisualMediaRequest(mediaType)

        override fun createMultipleInput(): PickVisualMediaRequest = PickVisualMediaRequest(mediaType)
    }
}
