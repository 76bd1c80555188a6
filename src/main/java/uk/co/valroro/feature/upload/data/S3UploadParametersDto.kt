/*
 * Holds the S3 policy and temporary credentials deserialized by Gson, with every field nullable
 * and defaulting to null. From the policy and an UploadFile it derives the object key and a
 * normalized upload URL. The toString overrides keep credential secrets out of logged output.
 */
package uk.co.valroro.feature.upload.data

import com.google.gson.annotations.SerializedName
import okhttp3.HttpUrl.Companion.toHttpUrl
import uk.co.valroro.feature.upload.domain.UploadFile

data class S3UploadParametersDto(
    @SerializedName("policy")
    val policy: Policy? = null,
    @SerializedName("credentials")
    val credentials: Credentials? = null
) {

    data class Policy(
        @SerializedName("region")
        val region: String? = null,

        @SerializedName("bucket")
        val bucket: String? = null,

        @SerializedName("key_prefix")
        val keyPrefix: String? = null
    ) {

        override fun toString(): String {
            return "Policy(region=$region, bucket=$bucket, keyPrefix=$keyPrefix)"
        }
    }

    data class Credentials(
        @SerializedName("access_key_id")
        val accessKeyId: String? = null,

        @SerializedName("secret_access_key")
        val secretAccessKey: String? = null,

        @SerializedName("session_token")
        val sessionToken: String? = null,

        @SerializedName("expiration")
        val expiration: String? = null
    ) {

        // Secret values are masked so they never end up in logs
        override fun toString(): String {
            // Null secrets still print as null, so a missing value stays distinguishable from a
            // masked one.
            return "Credentials(accessKeyId=$accessKeyId, secretAccessKey=${secretAccessKey?.let { "***" }}, sessionToken=${sessionToken?.let { "***" }}, expiration=$expiration)"
        }
    }

    fun buildUploadUrl(uploadFile: UploadFile): String {
        return normalizeUrl("https://${bucket}.s3.amazonaws.com/${buildObjectKey(uploadFile)}")
    }

    private fun normalizeUrl(url: String): String {
        // toHttpUrl throws IllegalArgumentException for an unparseable URL. Otherwise it returns
        // OkHttp's canonical form, for example with spaces in the key percent-encoded.
        return url.toHttpUrl().toString()
    }

    /**
     * Falls back to an empty string when either the policy or the bucket is null.
     */
    val bucket
        get() = policy?.bucket.orEmpty()

    /**
     * With keyPrefix uploads, path abc and fileName x.jpg, the key is uploads/abc_x.jpg. Without a
     * prefix it is abc_x.jpg.
     */
    fun buildObjectKey(uploadFile: UploadFile): String {
        val hash = uploadFile.path
        val fileName = uploadFile.fileName
        return policy?.keyPrefix
            ?.let { "$it/$hash" }
            ?.plus("_")
            ?.plus(fileName)
            ?: hash + "_" + fileName
    }

    override fun toString(): String {
        return "S3UploadParametersDto(policy=$policy, credentials=$credentials)"
    }
}
