package uk.co.valroro.feature.mediapicker

import androidx.activity.result.contract.ActivityResultContracts

/** Takes a photo into the given uri; true when it was saved. */
class CaptureImageContract : ActivityResultContracts.TakePicture()

/** Records a video into the given uri; true when it was saved. */
class CaptureVideoContract : ActivityResultContracts.CaptureVideo()
