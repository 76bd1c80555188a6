package uk.co.valroro.compose.organism

import android.graphics.drawable.Drawable

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import uk.co.valroro.compose.atom.Icons
import uk.co.valroro.compose.molecule.RemoteImage
import uk.co.valroro.compose.runtime.accentColor
import uk.co.valroro.compose.runtime.backgroundColor

@Composable
public fun UserAvatar(
  modifier: Modifier = Modifier,
  imageModel: @Composable BoxWithConstraintsScope.() -> Any?,
) {
  val placeholderColor = backgroundColor
  val iconColor = accentColor
  // Circular tinted profile icon, shown while loading and when the image fails.
  val placeholder: @Composable () -> Unit = {
    BoxWithConstraints(
      Modifier
        .fillMaxSize()
        .clip(CircleShape)
        .background(color = placeholderColor, shape = CircleShape),
    ) { coloredAvatarIcon(iconColor, this) }
  }
  BoxWithConstraints(modifier) {
    // imageModel is invoked inside BoxWithConstraints so it can read the avatar's constraints.
    // remember(model) hands RemoteImage the same lambda until the model changes.
    val model = imageModel()
    // The image is held within the incoming min/max width and height.
    RemoteImage(
      modifier = Modifier
        .widthIn(minWidth, maxWidth)
        .heightIn(minHeight, maxHeight),
      imageModel = remember(model) { { model } },
      loading = { invokeAvatarContent(placeholder, this) },
      failure = { drawable, throwable -> avatarErrorState(placeholder, this, drawable, throwable) },
    )
  }
}

/** The placeholder's icon: the profile icon at 60% of the bounds, tinted [iconColor]. */
@Composable
@JvmName("coloredAvatarIcon")
public fun coloredAvatarIcon(iconColor: Color, scope: BoxWithConstraintsScope) = with(scope) {
  // The icon takes 60% of the placeholder's bounds, e.g. a 40dp avatar gets a 24dp icon.
  Image(
    imageVector = Icons.profileIcon,
    contentDescription = null,
    modifier = Modifier
      .align(Alignment.Center)
      .size(
        maxWidth * 0.6f,
        maxHeight * 0.6f,
      ),
    colorFilter = ColorFilter.tint(iconColor),
  )
}

/** The avatar while its image loads: the placeholder. */
@Composable
public fun invokeAvatarContent(placeholder: @Composable () -> Unit, @Suppress("UNUSED_PARAMETER") scope: BoxScope) {
  placeholder()
}

/** The avatar when its image fails: the placeholder, whatever the failure. */
@Composable
public fun avatarErrorState(
  placeholder: @Composable () -> Unit,
  @Suppress("UNUSED_PARAMETER") scope: BoxScope,
  @Suppress("UNUSED_PARAMETER") drawable: Drawable?,
  @Suppress("UNUSED_PARAMETER") throwable: Throwable?,
) {
  placeholder()
}

@Composable
public fun UserAvatarFrame(
  modifier: Modifier = Modifier,
  withIcon: Boolean,
  content: @Composable () -> Unit,
) {
  BoxWithConstraints(modifier) { avatarBoxContent(content, withIcon, this) }
}

/** [UserAvatarFrame]'s box: the content, then the tick when [withIcon]. */
@Composable
public fun avatarBoxContent(content: @Composable () -> Unit, withIcon: Boolean, scope: BoxWithConstraintsScope) = with(scope) {
    content()
    if (withIcon) {
      // Drawn after content so the tick sits on top at the bottom-end corner, 30% of the frame:
      // 40dp gives 12dp.
      Image(
        imageVector = Icons.tickIcon,
        contentDescription = null,
        modifier = Modifier
          .align(Alignment.BottomEnd)
          .size(
            maxWidth * 0.3f,
            maxHeight * 0.3f,
          ),
      )
    }
}

@Composable
public fun VerifiedUserAvatar(
  modifier: Modifier = Modifier,
  withIcon: Boolean,
  imageModel: @Composable BoxWithConstraintsScope.() -> Any?,
) {
  // fillMaxSize makes the avatar fill the frame, so the tick overlaps the avatar's own corner.
  UserAvatarFrame(modifier, withIcon) { defaultUserAvatar(imageModel) }
}

/** The framed avatar's content: the avatar filling the frame. */
@Composable
public fun defaultUserAvatar(imageModel: @Composable BoxWithConstraintsScope.() -> Any?) {
  UserAvatar(Modifier.fillMaxSize(), imageModel)
}

/**
 * [UserAvatar] as its restart lambda calls it: [changed] is the caller's flags, and a set bit 0 of
 * [default] means the modifier was left to its default.
 */
@Composable
public fun userAvatarRestart(
  modifier: Modifier,
  imageModel: @Composable BoxWithConstraintsScope.() -> Any?,
  @Suppress("UNUSED_PARAMETER") changed: Int,
  default: Int,
) = UserAvatar(if (default and 1 != 0) Modifier else modifier, imageModel)

/** [UserAvatarFrame] as its restart lambda calls it; a set bit 0 of [default] means the default modifier. */
@Composable
public fun avatarFrame(
  modifier: Modifier,
  withIcon: Boolean,
  content: @Composable () -> Unit,
  @Suppress("UNUSED_PARAMETER") changed: Int,
  default: Int,
) = UserAvatarFrame(if (default and 1 != 0) Modifier else modifier, withIcon, content)

/** [VerifiedUserAvatar] as its restart lambda calls it; a set bit 0 of [default] means the default modifier. */
@Composable
public fun userAvatarFrameImageRestart(
  modifier: Modifier,
  withIcon: Boolean,
  imageModel: @Composable BoxWithConstraintsScope.() -> Any?,
  @Suppress("UNUSED_PARAMETER") changed: Int,
  default: Int,
) = VerifiedUserAvatar(if (default and 1 != 0) Modifier else modifier, withIcon, imageModel)
