package uk.co.valroro.feature.upload.data

import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Provider
import retrofit2.Retrofit
import retrofit2.http.GET

/** Fetches the bucket, key prefix and short-lived credentials to upload files with. */
class GetS3UploadParameters @Inject constructor(
    private val retrofit: Provider<Retrofit>,
) {

    operator fun invoke(): Single<S3UploadParametersDto> =
        retrofit.get().create(Api::class.java).getS3UploadParameters()

    interface Api {
        @GET("/api/v1/uploads/s3_parameters")
        fun getS3UploadParameters(): Single<S3UploadParametersDto>
    }
}
