/*
 * Gson request body that sends every value in one map under the values key.
 */
package uk.co.valroro.feature.account.domain

import com.google.gson.annotations.SerializedName

class CustomValuesBody(@SerializedName("values") val values: Map<String, Any?>)
