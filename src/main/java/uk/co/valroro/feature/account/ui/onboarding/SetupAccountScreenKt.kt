/*
 * Builds the account setup screen. The outer entry point applies the theme, window-bar colouring
 * and insets, then calls the inner screen. The inner screen collects the view model's state and
 * builds a display-name field and form state from it. It shows either a spinner or a lazy form
 * holding the avatar, the display name and the custom fields. Edits, avatar picks and the done
 * button go back to the view model through small forwarding functions. Error messages come back as
 * snackbars, and a true value on the saved flow calls onCompleted.
 */
@file:JvmName("SetupAccountScreenKt")

package uk.co.valroro.feature.account.ui.onboarding

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.error
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.launch
import timber.log.Timber
import uk.co.valroro.compose.AppTheme
import uk.co.valroro.compose.atom.ColorTokens
import uk.co.valroro.compose.atom.TypeScaleTokens
import uk.co.valroro.compose.molecule.Button
import uk.co.valroro.compose.molecule.ButtonDefaults
import uk.co.valroro.compose.molecule.ErrorSnackbar
import uk.co.valroro.compose.molecule.FieldBox
import uk.co.valroro.compose.molecule.FieldBoxLayout
import uk.co.valroro.compose.molecule.FieldScopeAttrs
import uk.co.valroro.compose.molecule.ImageState
import uk.co.valroro.compose.molecule.OutlinedButton
import uk.co.valroro.compose.molecule.ProgressIndicator
import uk.co.valroro.compose.molecule.RemoteImage
import uk.co.valroro.compose.molecule.snackbarHost as SnackbarHost
import uk.co.valroro.compose.molecule.SnackbarHostStateWrapper
import uk.co.valroro.compose.molecule.Text
import uk.co.valroro.compose.molecule.circleProgressBorder
import uk.co.valroro.compose.molecule.coloredWindowBarsBackground
import uk.co.valroro.compose.runtime.ObserveAsEvents
import uk.co.valroro.compose.runtime.accentColor
import uk.co.valroro.compose.runtime.backgroundColor
import uk.co.valroro.compose.semantics.testTagAsResourceId
import uk.co.valroro.lib.resources.R

/**
 * Full-screen entry point. The theme's inner padding is both consumed and applied, so nested inset
 * handling does not pad twice. imePadding lifts the content above the on-screen keyboard.
 */
@Composable
internal fun SetupAccountScreen(
  modifier: Modifier = Modifier,
  viewModel: SetupAccountScreenViewModel = hiltViewModel(),
  onCompleted: () -> Unit,
) {
  AppTheme { innerPadding ->
    Box(
      modifier = modifier
        .coloredWindowBarsBackground()
        .consumeWindowInsets(innerPadding)
        .padding(innerPadding)
        .imePadding()
        .fillMaxSize()
    ) {
      // The caller's modifier stays on the Box, so the inner screen gets its default modifier and
      // an empty title slot.
      SetupAccountScreen(viewModel = viewModel, title = {}, onCompleted = onCompleted)
    }
  }
}

/**
 * Inner screen that embedders can give a title. The title is drawn first, then the loading or form
 * area. That area takes all spare height, so the snackbar host, description and done button stay
 * pinned at the bottom.
 */
@Composable
internal fun SetupAccountScreen(
  modifier: Modifier = Modifier,
  viewModel: SetupAccountScreenViewModel = hiltViewModel(),
  title: @Composable () -> Unit,
  onCompleted: () -> Unit,
) {
  val state by viewModel.state.collectAsStateWithLifecycle()

  // The field is rebuilt whenever the loaded display name changes. Its text and initialDisplayName
  // are both seeded from that name. Its edits reach the view model through onFieldEdited.
  val displayNameField = remember(
    state.accountDisplayName, state.accountDisplayName
  ) {
    DisplayNameField(
      onValueChanged = { onFieldEdited(viewModel, it) }
    ).apply {
      // A null display name leaves the field with whatever value it starts with.
      state.accountDisplayName?.let { onValueChange(TextFieldValue(it)) }
      initialDisplayName = state.accountDisplayName
    }
  }

  // Rebuilt when usernameCustomisationDescription or the display name field changes, so the form
  // always validates the field on screen (the loaded account replaces the loading-time field).
  val formState = remember(
    state.usernameCustomisationDescription, displayNameField,
  ) {
    state.toFormState().also { it.displayNameField = displayNameField }
  }
  // This runs on every recomposition. It pushes the latest values into the remembered form state,
  // so validity tracks the view model without rebuilding the form.
  formState.updateValues(state.values)

  val scope = rememberCoroutineScope()
  val snackbarHostState = remember { SnackbarHostStateWrapper() }

  // The current snackbar is dismissed before the new one is shown, so the newest error is not left
  // waiting behind an older one. showSnackbar suspends, so it runs in the composition's coroutine
  // scope.
  ObserveAsEvents(viewModel.errorMessages) { message ->
    snackbarHostState.dismissCurrent()
    scope.launch { snackbarHostState.showSnackbar(ErrorSnackbar(message)) }
  }

  // Only a true emission finishes the flow; false is ignored.
  ObserveAsEvents(viewModel.savedFlow) { completed ->
    if (completed) onCompleted()
  }

  Column(
    modifier = modifier.fillMaxSize(),
  ) {
    title()

    // While loading, the spinner takes the same weighted space as the form would.
    if (state.isLoading) {
      Box(
        modifier = Modifier
          .fillMaxWidth()
          .weight(1f),
        contentAlignment = Alignment.Center
      ) {
        ProgressIndicator(modifier = Modifier.size(48.dp))
      }
    } else {
      Form(
        modifier = Modifier.weight(1f),
        state = formState,
        displayNameField = displayNameField,
        avatar = state.avatarState,
        onAvatarSelected = viewModel::onAvatarSelected,
        onCustomFieldTextChanged = { fieldId, value -> onFieldTextChanged(viewModel, fieldId, value) },
        onCustomFieldListChanged = { fieldId, value -> onCustomFieldListChanged(viewModel, fieldId, value) }
      )
    }

    SnackbarHost(snackbarHostState)

    Text(
      modifier = Modifier.padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 12.dp),
      text = stringResource(R.string.p_done_description),
      fontSize = TypeScaleTokens.textSize18,
      lineHeight = 24.sp,
    )

    // The button is enabled only while the form validates and nothing is loading. Saving itself is
    // left to the view model.
    Button(
      modifier = Modifier
        .fillMaxWidth()
        .padding(16.dp)
        .testTagAsResourceId("update_profile_p_done_button"),
      enabled = formState.isValid() && !state.isLoading,
      onClick = { viewModel.save() }
    ) {
      Text(text = stringResource(R.string.update_profile_p_done_button))
    }
  }
}

/**
 * Lazy list of the editable parts. The avatar and display name have fixed keys, followed by one
 * item for each custom field, each followed by a 16dp gap.
 */
@Composable
private fun Form(
  modifier: Modifier,
  state: SetupAccountScreenFormState,
  displayNameField: DisplayNameField,
  avatar: AvatarState?,
  onAvatarSelected: (Uri) -> Unit,
  onCustomFieldTextChanged: (id: String, value: String?) -> Unit,
  onCustomFieldListChanged: (id: String, value: List<String>) -> Unit,
) {
  LazyColumn(modifier = modifier) {
    item {
      Spacer(Modifier.height(0.dp))
    }

    item(key = "avatar") {
      Avatar(
        modifier = Modifier.padding(16.dp),
        avatar = avatar,
        onAvatarSelected = onAvatarSelected
      )
    }

    item(key = "display_name") { renderDisplayNameItemEntry(displayNameField, this) }

    // Keying by field id lets each row keep its state when the list changes. Using the runtime
    // class as content type means composition is reused only between fields of the same kind.
    items(
      items = state.customFieldList,
      key = { it.id },
      contentType = { it.javaClass }
    ) { field ->
      with(CustomFieldScope) { field.create {
        // Each custom field gets both callbacks. Text edits and multi-select changes are reported
        // separately by field id.
        Content(
          Modifier
            .testTagAsResourceId("configurable_fields")
            .padding(horizontal = 16.dp),
          onCustomFieldTextChanged,
          onCustomFieldListChanged
        )
      } }

      Spacer(Modifier.height(16.dp))
    }
  }
}

@Composable
private fun Avatar(
  modifier: Modifier,
  avatar: AvatarState?,
  onAvatarSelected: (Uri) -> Unit
) {
  // The photo picker gives null when the user backs out. invokeUriCallbackEntry drops that case,
  // so onAvatarSelected only ever sees a real Uri.
  val launcher = rememberLauncherForActivityResult(contract = ActivityResultContracts.PickVisualMedia()) { invokeUriCallbackEntry(onAvatarSelected, it) }

  // The avatar image and the outlined button share this onClick, so either one opens the picker
  // limited to images.
  AvatarBox(
    modifier = modifier,
    avatar = avatar,
    onClick = { launcher.launch(PickVisualMediaRequest(mediaType = ActivityResultContracts.PickVisualMedia.ImageOnly)) }
  )
}

@Composable
private fun AvatarBox(
  modifier: Modifier,
  avatar: AvatarState?,
  onClick: () -> Unit
) {
  Box(
    modifier = modifier
      .testTagAsResourceId("avatar_image")
      .wrapContentSize()
      .fillMaxWidth()
  ) {
    val buttonColor = accentColor
    val progress = avatar?.progress

    // The avatar is a centred 160dp circle. The 32dp of bottom padding leaves room for the
    // outlined button aligned to the bottom centre.
    var avatarModifier = Modifier
      .padding(bottom = 32.dp)
      .align(Alignment.Center)
      .size(160.dp)
    // The progress border is only drawn while an upload is running
    if (progress != null) {
      avatarModifier = avatarModifier.circleProgressBorder(percent = progress)
    }

    UserAvatar(
      modifier = avatarModifier,
      model = { resolveAvatarUrlScoped(avatar, this) },
      onClick = onClick,
    )

    OutlinedButton(
      onClick = onClick,
      modifier = Modifier
        .wrapContentSize()
        .align(Alignment.BottomCenter),
      colors = ButtonDefaults.outlinedButtonColors().copy(buttonColor),
      border = ButtonDefaults.outlinedBorder(true),
    ) {
      Spacer(Modifier.fillMaxSize())
    }
  }
}

/**
 * Circular avatar that is hidden from accessibility services. A null model draws a flat
 * placeholder. Otherwise RemoteImage drives separate loading, success and failure slots.
 */
@Composable
private fun UserAvatar(
  modifier: Modifier = Modifier,
  onImageStateChanged: ((ImageState) -> Unit)? = null,
  model: @Composable BoxWithConstraintsScope.() -> Any?,
  onClick: (() -> Unit)? = null,
) {
  val backgroundColor = backgroundColor
  val placeholderColor = accentColor

  var avatarModifier = modifier
    .clip(CircleShape)
    .semantics { hideFromAccessibility() }
  // Click handling, and its semantics, are added only when a handler is given.
  if (onClick != null) {
    avatarModifier = avatarModifier.clickable(onClick = onClick)
  }

  // The placeholder fills the whole box with the colour it is given.
  val placeholder: @Composable BoxWithConstraintsScope.(Color) -> Unit = { color ->
    Box(
      modifier = Modifier
        .fillMaxSize()
        .background(color)
    )
  }
  val content: @Composable BoxWithConstraintsScope.(Painter) -> Unit = { painter ->
    Image(
      modifier = Modifier.fillMaxSize(),
      painter = painter,
      contentDescription = null,
      contentScale = ContentScale.Crop,
    )
  }

  // Keeps the last loaded image so it stays visible while a new one loads
  var action by remember {
    mutableStateOf<Painter?>(null)
  }

  BoxWithConstraints(modifier = avatarModifier) {
    val imageModel = model()

    // The model is null when there is neither a picked file nor an image version to show.
    if (imageModel == null) {
      BoxWithConstraints(
        modifier = Modifier
          .widthIn(minWidth, maxWidth)
          .heightIn(minHeight, maxHeight)
          .background(color = backgroundColor, shape = CircleShape)
      ) {
        placeholder(placeholderColor)
      }
    } else {
      RemoteImage(
        modifier = Modifier
          .widthIn(minWidth, maxWidth)
          .heightIn(minHeight, maxHeight),
        imageModel = { imageModel },
        onImageStateChanged = onImageStateChanged,
        loading = {
          BoxWithConstraints(
            modifier = Modifier
              .clip(CircleShape)
              .background(color = backgroundColor, shape = CircleShape),
          ) {
            // action is set in the success slot. A reload, such as after picking a new file,
            // therefore shows the previous image under the spinner rather than a blank circle. The
            // spinner is a third of the box: for the 160dp avatar, that is about 53dp square.
            val painter = action
            if (painter == null) {
              placeholder(placeholderColor)
            } else {
              content(painter)
            }

            ProgressIndicator(
              modifier = Modifier
                .align(Alignment.Center)
                .size(
                  width = maxWidth * 0.33f,
                  height = maxHeight * 0.33f
                )
            )
          }
        },
        success = { painter ->
          action = painter

          BoxWithConstraints(
            modifier = Modifier
              .clip(CircleShape)
              .background(color = backgroundColor, shape = CircleShape),
          ) {
            content(painter)
          }
        },
        failure = { _, throwable ->
          Timber.e(throwable, "failed to load image for model=$imageModel")

          BoxWithConstraints(
            modifier = Modifier
              .clip(CircleShape)
              .background(color = ColorTokens.placeholderBackground(), shape = CircleShape),
          ) {
            // The failure slot logs the error with the model, then draws the placeholder in light
            // grey on the placeholder background.
            renderColoredBoxScoped(placeholder, this)
          }
        },
      )
    }
  }
}

/** The avatar's image model: the picked file, else the uploaded image's version for the box's size. */
@Composable
internal fun resolveAvatarUrlScoped(avatar: AvatarState?, scope: BoxWithConstraintsScope): Any? =
  avatar?.uri ?: with(LocalDensity.current) {
    // A picked Uri wins, so a new file shows before any uploaded version exists. Otherwise the
    // box's max size is converted to pixels and the first version at least that large is
    // requested. For example, 160dp at density 2 asks for 320 by 320 pixels. No version or no
    // image gives null.
    avatar?.image?.findVersionAtLeast(
      width = scope.maxWidth.toPx(),
      height = scope.maxHeight.toPx(),
    )?.url
  }

/** A failed load's box: the placeholder in light grey. */
@Composable
internal fun renderColoredBoxScoped(
  placeholder: @Composable BoxWithConstraintsScope.(Color) -> Unit,
  scope: BoxWithConstraintsScope,
) = scope.placeholder(Color.LightGray)

/**
 * Display-name row built from FieldBoxLayout slots: hint at the start, input in the centre, an
 * error text at the end only when validation fails, and a length counter at the bottom.
 */
@Composable
private fun DisplayNameField(modifier: Modifier = Modifier, field: DisplayNameField) {
  val validationError = field.validationError()
  val maxLength = field.maxLength
  // Counter text, for example "7/30" for seven characters with a maxLength of 30.
  val counter = "${field.value.text.length}/$maxLength"

  FieldBoxLayout(
    modifier = modifier.testTagAsResourceId("update_username_container"),
    state = FieldScopeAttrs.create(
      error = field.hasErrors(),
    ),
    start = { renderDisplayNameHintEntry(field, this) },
    center = { renderDisplayNameInputEntry(field, this) },
    end = validationError?.let { errorText ->
      {
        // Descendants are merged and the error semantics set, so accessibility services read the
        // helper text as one error message.
        SupportingText(
          modifier = Modifier.semantics(mergeDescendants = true) { error(errorText) }
        ) {
          Text(
            modifier = Modifier.testTagAsResourceId("tv_helper"),
            text = errorText,
          )
        }
      }
    },
    bottom = {
      Text(
        modifier = Modifier
          .fillMaxWidth()
          .padding(8.dp),
        text = counter,
        textAlign = TextAlign.End,
      )
    }
  )
}

/**
 * Routes input-field edits through the field's own onValueChange.
 */
internal fun updateDisplayName(field: DisplayNameField, newValue: TextFieldValue) = field.onValueChange(newValue)

/**
 * These three forward edits to the view model unchanged. A null custom text value is passed
 * through as it is.
 */
internal fun onFieldEdited(viewModel: SetupAccountScreenViewModel, value: String) = viewModel.onDisplayNameChanged(value)

internal fun onFieldTextChanged(viewModel: SetupAccountScreenViewModel, fieldId: String, value: String?) =
  viewModel.updateCustomValue(fieldId, value)

internal fun onCustomFieldListChanged(viewModel: SetupAccountScreenViewModel, fieldId: String, values: List<String>) =
  viewModel.updateMultiSelectValue(fieldId, values)

/**
 * Adapts the field to a lazy-list item; the item scope is not used.
 */
@Composable
internal fun renderDisplayNameItemEntry(field: DisplayNameField, @Suppress("UNUSED_PARAMETER") scope: LazyItemScope) =
  DisplayNameField(
    modifier = Modifier.padding(16.dp),
    field = field,
  )

@Composable
internal fun renderDisplayNameHintEntry(field: DisplayNameField, @Suppress("UNUSED_PARAMETER") box: FieldBox) =
  Text(
    modifier = Modifier.testTagAsResourceId("tv_hint"),
    text = field.labelText()
  )

/**
 * with(box) makes the FieldBox's InputField available. Focus changes are reported to the field as
 * well as text edits.
 */
@Composable
internal fun renderDisplayNameInputEntry(field: DisplayNameField, box: FieldBox) = with(box) {
  InputField(
    value = field.value,
    onValueChange = { updateDisplayName(field, it) },
    modifier = Modifier
      .fillMaxWidth()
      .testTagAsResourceId("update_username_edit_text")
      .onFocusChanged(field::onFocusChanged)
  )
}

/**
 * Receives the picker result; a null means nothing was chosen.
 */
internal fun invokeUriCallbackEntry(onAvatarSelected: (Uri) -> Unit, uri: Uri?) {
  if (uri != null) onAvatarSelected(uri)
}
