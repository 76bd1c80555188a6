/*
 * Groups the onboarding form's string tag constants in one object, so each tag value is written
 * once and every user refers to it by name.
 */
package uk.co.valroro.feature.account.ui.onboarding

object AccountFormTags {
    const val avatarImageTag = "avatar_image"
    const val tvHintTag = "tv_hint"
    const val tvHelperTag = "tv_helper"
    const val textInputEditTextTag = "text_input_edittext"
    const val updateUsernameContainerTag = "update_username_container"
    const val updateUsernameEditTextTag = "update_username_edit_text"
    const val configurableFieldsTag = "configurable_fields"
    const val updateProfilePDoneButtonTag = "update_profile_p_done_button"
}
