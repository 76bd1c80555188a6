/*
 * Holds two accepted version numbers, one for terms and conditions and one for the privacy policy,
 * and moves them in and out of a Bundle, an Intent or a SavedStateHandle under the same two keys.
 * Every reader falls back to 0 when a key or its whole source is missing, so 0 stands for a
 * version that was not found.
 */
package uk.co.valroro.feature.account.ui.policy

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.SavedStateHandle

data class AcceptedAgreement(
    val termsAndConditions: Int,
    val privacyPolicy: Int
) {

    fun toBundle(): Bundle {
        return Bundle().apply {
            putInt(termsAndConditionsKey, termsAndConditions)
            putInt(privacyPolicyKey, privacyPolicy)
        }
    }

    fun toIntent(): Intent {
        return Intent().apply {
            putExtra(termsAndConditionsKey, termsAndConditions)
            putExtra(privacyPolicyKey, privacyPolicy)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is AcceptedAgreement) return false

        if (termsAndConditions != other.termsAndConditions) return false
        if (privacyPolicy != other.privacyPolicy) return false

        return true
    }

    /**
     * Combines the two values as 31 * termsAndConditions + privacyPolicy, so for (2, 3) the hash
     * is 65.
     */
    override fun hashCode(): Int {
        var result = termsAndConditions.hashCode()
        result = 31 * result + privacyPolicy.hashCode()
        return result
    }

    override fun toString(): String {
        return "AcceptedAgreement(termsAndConditions=$termsAndConditions, privacyPolicy=$privacyPolicy)"
    }

    companion object {

        const val termsAndConditionsKey = "ACCEPTED_VERSION_TERMS_AND_CONDITIONS"

        const val privacyPolicyKey = "ACCEPTED_VERSION_PRIVACY_POLICY"

        /**
         * Null arguments become 0, the same fallback the readers below use.
         */
        fun of(termsAndConditionsValue: Int?, privacyPolicyValue: Int?): AcceptedAgreement {
            return AcceptedAgreement(
                termsAndConditionsValue ?: 0,
                privacyPolicyValue ?: 0
            )
        }

        /**
         * Reads the same keys that toBundle writes, so fromBundle(a.toBundle()) equals a.
         */
        fun fromBundle(bundle: Bundle): AcceptedAgreement {
            return AcceptedAgreement(
                bundle.getInt(termsAndConditionsKey, 0),
                bundle.getInt(privacyPolicyKey, 0)
            )
        }

        /**
         * A null intent gives (0, 0) instead of failing.
         */
        fun fromIntent(intent: Intent?): AcceptedAgreement {
            return AcceptedAgreement(
                intent?.getIntExtra(termsAndConditionsKey, 0) ?: 0,
                intent?.getIntExtra(privacyPolicyKey, 0) ?: 0
            )
        }

        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AcceptedAgreement {
            return AcceptedAgreement(
                savedStateHandle.get<Int>(termsAndConditionsKey) ?: 0,
                savedStateHandle.get<Int>(privacyPolicyKey) ?: 0
            )
        }
    }
}
