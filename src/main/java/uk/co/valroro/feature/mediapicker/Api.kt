/*
 * Fragment extensions that build the capture and pick helpers. Each helper gets a permission
 * request suited to the running Android version and is added as an observer of the fragment's
 * lifecycle, so it can hook into the fragment's creation. Capturing and file picking also receive
 * a notifyPermission handler. The image and video pickers pass only the permission request,
 * together with factories for both a file-explorer contract and the system photo picker, and
 * PickMedia chooses between them.
 */
package uk.co.valroro.feature.mediapicker

import android.Manifest.permission.CAMERA
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.os.Build
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import uk.co.valroro.lib.permission.notifyPermission
import uk.co.valroro.lib.permission.requestPermissions

fun Fragment.captureImage(): CaptureMedia {
    val permissionRequest = requestPermissions(cameraPermissions())
    val handler = notifyPermission()
    return CaptureMedia(CaptureImageContract(), OutputMediaFileFactory.Type.IMAGE, permissionRequest, handler)
        .also { lifecycle.addObserver(it) }
}

fun Fragment.captureVideo(): CaptureMedia {
    val permissionRequest = requestPermissions(cameraPermissions())
    val handler = notifyPermission()
    return CaptureMedia(CaptureVideoContract(), OutputMediaFileFactory.Type.VIDEO, permissionRequest, handler)
        .also { lifecycle.addObserver(it) }
}

/**
 * A null mimeTypes leaves the chooser open to every type; any array given is passed on to
 * ContractFactory.PickFiles.
 */
fun Fragment.pickFiles(mimeTypes: Array<String>? = null): PickFile {
    val permissionRequest = requestPermissions(storagePermissions())
    val handler = notifyPermission()
    return PickFiles(
        contractFactory = ContractFactory.PickFiles(mimeTypes),
        inputFactory = ContractInputFactory.Actual(input = Unit),
        permissionRequest,
        handler
    ).also { lifecycle.addObserver(it) }
}

fun Fragment.pickImage(): PickFile {
    val permissionRequest = requestPermissions(storagePermissions())
    return PickMedia(
        fileExplorerContractFactory = ContractFactory.FileExplorerMedia(),
        fileExplorerContractInputFactory = ContractInputFactory.Actual(input = FileExplorerMediaType.IMAGE),
        photoPickerContractFactory = ContractFactory.PhotoPickerMedia(),
        photoPickerContractInputFactory = ContractInputFactory.MediaOnly(ActivityResultContracts.PickVisualMedia.ImageOnly),
        permissionRequest = permissionRequest
    ).also { lifecycle.addObserver(it) }
}

fun Fragment.pickVideo(): PickFile {
    val permissionRequest = requestPermissions(storagePermissions())
    return PickMedia(
        fileExplorerContractFactory = ContractFactory.FileExplorerMedia(),
        fileExplorerContractInputFactory = ContractInputFactory.Actual(input = FileExplorerMediaType.VIDEO),
        photoPickerContractFactory = ContractFactory.PhotoPickerMedia(),
        photoPickerContractInputFactory = ContractInputFactory.MediaOnly(ActivityResultContracts.PickVisualMedia.VideoOnly),
        permissionRequest = permissionRequest
    ).also { lifecycle.addObserver(it) }
}

/**
 * Below Android 13 (TIRAMISU, API 33), capturing asks for READ_EXTERNAL_STORAGE together with
 * CAMERA; from 13 on, only CAMERA is requested.
 */
private fun cameraPermissions(): Array<String> = when {
    Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU -> arrayOf(READ_EXTERNAL_STORAGE, CAMERA)
    else -> arrayOf(CAMERA)
}

/**
 * From Android 13 on, no storage permission is requested, so the permission request receives an
 * empty array.
 */
private fun storagePermissions(): Array<String> = when {
    Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU -> arrayOf(READ_EXTERNAL_STORAGE)
    else -> emptyArray()
}
