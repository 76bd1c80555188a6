package uk.co.valroro.compose.molecule

import android.graphics.drawable.Drawable
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.skydoves.landscapist.glide.GlideImage
import com.skydoves.landscapist.glide.GlideImageState
import com.skydoves.landscapist.glide.LocalGlideRequestBuilder
import jp.wasabeef.glide.transformations.BlurTransformation
import jp.wasabeef.glide.transformations.gpu.BrightnessFilterTransformation

/**
 * Convenience function for notifying clients of image state changes.
 *
 * @receiver Image state change receiver.
 */
private inline fun ((ImageState) -> Unit).notifyState(state: GlideImageState) {
    // Used as a value, this when must cover every GlideImageState, so a new library state stops
    // the build until it is mapped here.
    val mappedState = when (state) {
        is GlideImageState.Success -> ImageState.Success
        is GlideImageState.Loading -> ImageState.Loading
        is GlideImageState.Failure -> ImageState.Failure
        is GlideImageState.None -> ImageState.None
    }

    invoke(mappedState)
}

/**
 * Provide a Glide request builder to the given content.
 *
 * Images loaded through it are centre-cropped, blurred and brightness-filtered.
 *
 * @param content This function's content composable.
 */
@Composable
fun provideGlide(
    content: @Composable () -> Unit,
) {
    val context = LocalContext.current

    // Without keys, the builder is made once and kept across recompositions, so a later change of
    // context is not picked up. The transformations run in order: crop first, then blur and
    // brightness on the cropped image.
    val glide = remember {
        Glide
            .with(context)
            .`as`(Drawable::class.java)
            .transform(
                MultiTransformation(
                    CenterCrop(),
                    BlurTransformation(),
                    BrightnessFilterTransformation(),
                ),
            )
    }

    // Only composables inside content see this builder; images outside it keep their normal
    // loading.
    CompositionLocalProvider(
        LocalGlideRequestBuilder provides glide,
        content = content,
    )
}

/**
 * Remote image.
 *
 * @param modifier Modifier for this composable.
 * @param placeholder Painter shown in previews.
 * @param imageModel Data model for this composable.
 * @param options Image loading options for this composable.
 * @param contentDescription Content description for this composable.
 * @param onImageStateChanged Receiver of image state changes.
 * @param loading Content shown while loading.
 * @param success Content shown once the image is loaded.
 * @param failure Content shown when loading fails.
 */
@Composable
fun RemoteImage(
    modifier: Modifier = Modifier,
    placeholder: Painter? = null,
    imageModel: () -> Any?,
    options: ImageOptions = ImageOptions(),
    contentDescription: String? = null,
    onImageStateChanged: ((ImageState) -> Unit)? = null,
    loading: (@Composable BoxScope.() -> Unit)? = null,
    success: (@Composable BoxScope.(painter: Painter) -> Unit)? = null,
    failure: (@Composable BoxScope.(drawable: Drawable?, throwable: Throwable?) -> Unit)? = null,
) {
    @Suppress("NAME_SHADOWING")
    var modifier = modifier

    // A null or blank description adds no semantics, so the image gets neither a label nor the
    // Image role.
    if (!contentDescription.isNullOrBlank()) {
        modifier = modifier.semantics { semanticsDescription(contentDescription, this) }
    }

    // Keyed on the callback, so a new callback instance rebuilds the wrapper instead of keeping a
    // stale one.
    val onGlideStateChanged: (GlideImageState) -> Unit = if (onImageStateChanged != null) {
        remember(onImageStateChanged) {
            { state -> onImageStateChanged.notifyState(state) }
        }
    } else {
        // State changes are ignored when nobody listens.
        remember { {} }
    }

    GlideImage(
        imageModel = imageModel,
        modifier = modifier,
        imageOptions = options.toLandscapistOptions(),
        onImageStateChanged = onGlideStateChanged,
        previewPlaceholder = placeholder,
        loading = when (loading) {
            // A null slot stays null rather than becoming an empty wrapper. The wrapper drops the
            // library's own state argument and exposes only BoxScope.
            null -> null
            else -> {
                { state -> remoteImageLoading(loading, this, state) }
            }
        },
        success = when (success) {
            null -> null
            else -> {
                { state, painter -> remoteImageSuccess(success, this, state, painter) }
            }
        },
        failure = when (failure) {
            // The error drawable and the reason come from the failure state and may each be null.
            null -> null
            else -> {
                { e -> remoteImageFailure(failure, this, e) }
            }
        },
    )
}

/** [RemoteImage]'s loading slot as the library calls it: the library's state is dropped. */
@Composable
fun remoteImageLoading(
    loading: @Composable BoxScope.() -> Unit,
    scope: BoxScope,
    @Suppress("UNUSED_PARAMETER") state: GlideImageState.Loading,
) = loading(scope)

/** [RemoteImage]'s success slot as the library calls it: only the painter is passed on. */
@Composable
fun remoteImageSuccess(
    success: @Composable BoxScope.(painter: Painter) -> Unit,
    scope: BoxScope,
    @Suppress("UNUSED_PARAMETER") state: GlideImageState.Success,
    painter: Painter,
) = success(scope, painter)

/** [RemoteImage]'s failure slot: the error drawable and the reason come from the failure state and may each be null. */
@Composable
fun remoteImageFailure(
    failure: @Composable BoxScope.(drawable: Drawable?, throwable: Throwable?) -> Unit,
    scope: BoxScope,
    state: GlideImageState.Failure,
) = failure(scope, state.errorDrawable, state.reason)

/** [provideGlide] as its restart lambda calls it, with the caller's flags. */
@Composable
fun invokeProvideGlide(content: @Composable () -> Unit, @Suppress("UNUSED_PARAMETER") changed: Int) = provideGlide(content)

/** [RemoteImage]'s semantics: [contentDescription] as the label, with the Image role. */
fun semanticsDescription(contentDescription: String, receiver: SemanticsPropertyReceiver) {
    receiver.contentDescription = contentDescription
    receiver.role = Role.Image
}
