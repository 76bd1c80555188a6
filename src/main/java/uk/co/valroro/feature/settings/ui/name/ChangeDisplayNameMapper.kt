/*
 * Turns the HTTP response of a display-name change into a ChangeDisplayNameResponseDto. A 200
 * passes its body through. Any other code has its JSON error body read into ErrorResponseDto, and
 * that becomes a title and message pair of string resources. The strings are read through the view
 * model's application, so the mapper is built with the view model and runs as a map step in
 * updateName.
 */
package uk.co.valroro.feature.settings.ui.name

import com.google.gson.Gson
import retrofit2.Response
import uk.co.valroro.feature.account.data.ChangeDisplayNameResponseDto
import uk.co.valroro.lib.resources.R

class ChangeDisplayNameMapper constructor(
    private val viewModel: ChangeNameDialogVM
) : Function1<Response<ChangeDisplayNameResponseDto>, ChangeDisplayNameResponseDto> {
    override fun invoke(response: Response<ChangeDisplayNameResponseDto>): ChangeDisplayNameResponseDto {
        val resources = viewModel.application

        // Only code 200 counts as success; any other code, other 2xx included, takes the error
        // branch.
        if (response.code() == 200) {
            return response.body()!!
        } else {
            val gson = Gson()
            val type = ErrorResponseDto::class.java

            // A missing error body parses as "{}", so errors stays null and becomes an empty map;
            // that falls to the last branch, which appends "{}" to the message.
            val errorResponse =
                gson.fromJson<ErrorResponseDto>(
                    response.errorBody()?.string() ?: "{}",
                    type
                )

            val errors = errorResponse?.errors ?: emptyMap<String, String>()

            val user = errors.getOrDefault("user", "")
            val displayName = errors.getOrDefault("display_name", "")

            return ChangeDisplayNameResponseDto(
                if ("display_name_change_unavailable" == user) {
                    Pair(
                        resources.getString(R.string.B4),
                        resources.getString(R.string.j2)
                    )
                } else if ("not_available" == user || "not_available" == displayName) {
                    Pair(
                        resources.getString(R.string.g3),
                        resources.getString(R.string.h3)
                    )
                } else {
                    Pair(
                        resources.getString(R.string.bc),
                        resources.getString(R.string.c3) + " " + errors
                    )
                }
            )
        }
    }
}
