/*
 * Checks a username against length limits and its starting value, reports the outcome to a
 * callback and returns whether the name is accepted. The default Callback companion does nothing
 * for every outcome, so callers that only need the boolean can leave it out.
 */
package uk.co.valroro.feature.account.ui.onboarding

data class UsernameValidator(
    private val initialName: String?,
    private val maxLenght: Int = 26,
    private val callback: Callback = Callback,
    ) {

    fun validate(input: String?, isInitializedValue: Boolean = true): Boolean {
        val name = input?.trim()
        return when {
            // Length is measured after trimming, so "  ab " becomes "ab" and fails as too short;
            // null and empty input fail here too.
            name.isNullOrEmpty() || name.length < 3 -> {
                callback.onTooShort()
                false
            }
            name.length > maxLenght -> {
                callback.onTooLong()
                false
            }
            // Only reached when the trimmed length is within 3..maxLenght; passing
            // isInitializedValue as false skips this check, so the starting name itself is
            // accepted.
            isInitializedValue && initialName == name -> {
                callback.onUnchanged()
                false
            }
            else -> {
                callback.onAccepted()
                true
            }
        }
    }

    interface Callback {
        fun onAccepted()
        fun onUnchanged()
        fun onTooLong()
        fun onTooShort()

        companion object : Callback {
            override fun onAccepted() {
            }

            override fun onUnchanged() {
            }

            override fun onTooLong() {

            }

            override fun onTooShort() {

            }

        }

    }

}
