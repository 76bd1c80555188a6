package uk.co.valroro.feature.licenses.data

import com.google.gson.annotations.SerializedName

/** Gson model of the dependencies report: {"dependencies": [{name, url, version, description, license}]}. */
class DependenciesReport(
    @SerializedName("dependencies") val dependencies: List<Library?>? = null,
) {
    class Library(
        @SerializedName("name") val name: String? = null,
        @SerializedName("url") val url: String? = null,
        @SerializedName("version") val version: String? = null,
        @SerializedName("description") val description: String? = null,
        @SerializedName("license") val license: String? = null,
    )
}
