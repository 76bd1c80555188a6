/*
 * Models a dot-separated numeric version and orders versions by comparing their components as
 * integers, from left to right. Factory checks strings against a digits-and-dots pattern before
 * wrapping them, and it also supplies the app's own version. Equality and hashing use the raw
 * string, while ordering uses the parsed numbers.
 */
package uk.co.valroro.feature.account.domain.onboarding

import java.util.regex.Pattern

import javax.inject.Inject

import uk.co.valroro.lib.version.VersionName

class SemanticVersion(val version: String) : Comparable<SemanticVersion> {

    /**
     * Shorter versions are padded with zeros, so 1.2 compares equal to 1.2.0. Components compare
     * numerically, so 1.10 is greater than 1.9 because 10 > 9. A component that is not a whole
     * number makes toInt throw NumberFormatException.
     */
    override fun compareTo(other: SemanticVersion): Int {
        val components1 = version.split(".").toTypedArray()
        val components2 = other.version.split(".").toTypedArray()
        val maxLength = Math.max(components1.size, components2.size)

        for (i in 0 until maxLength) {
            val component1 = if (i < components1.size) components1[i].toInt() else 0
            val component2 = if (i < components2.size) components2[i].toInt() else 0

            if (component1 < component2) {
                return -1
            } else if (component1 > component2) {
                return 1
            }
        }

        return 0
    }

    operator fun component1(): String {
        return version
    }

    fun copy(version: String = this.version): SemanticVersion =
        SemanticVersion(version)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SemanticVersion) return false

        return version == other.version
    }

    override fun hashCode(): Int {
        return version.hashCode()
    }

    override fun toString(): String {
        return "SemanticVersion(version=$version)"
    }

    class Factory @Inject constructor(
        @param:VersionName
        private val versionName: String,
    ) {

        fun currentVersion(): SemanticVersion {
            return parseVersion(versionName)
        }

        fun parseVersion(version: String): SemanticVersion {
            // matches() requires the whole string to fit the pattern, so 1.2.3 passes while
            // 1.2-beta or 1. is rejected.
            if (!versionPattern.matcher(version).matches()) {
                throw VersionFormatException(
                    version,
                    "Invalid version format: $version"
                )
            }
            return SemanticVersion(version)
        }

        private companion object {
            private val versionPattern = Pattern.compile("""[0-9]+(\.[0-9]+)*""")
        }
    }
}
