package uk.co.valroro.feature.account.data

/** The outcome of a settings change: the account's email as the server now has it. */
data class SettingsChangeResponse(
  val email: String?,
) {
  /** An answer that carries no email did not take the change. */
  fun hasErrors(): Boolean = email.isNullOrEmpty()
}
