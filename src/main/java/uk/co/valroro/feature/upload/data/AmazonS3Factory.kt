package uk.co.valroro.feature.upload.data

import android.app.Application
import com.amazonaws.auth.BasicSessionCredentials
import com.amazonaws.regions.Region
import com.amazonaws.services.s3.AmazonS3Client
import com.amazonaws.services.s3.S3ClientOptions
import com.amazonaws.services.s3.model.ObjectMetadata
import com.amazonaws.services.s3.model.PutObjectRequest
import java.io.InputStream
import javax.inject.Inject
import uk.co.valroro.R
import uk.co.valroro.feature.upload.domain.UploadFile

/**
 * S3 client and put request for the parameters the server handed out. The client reaches the
 * storage service at the app's setting R.string.s3_endpoint, addressing objects by path under it.
 */
class AmazonS3Factory @Inject constructor(private val application: Application) {

    fun create(params: S3UploadParametersDto): AmazonS3Client {
        val credentials = params.credentials
        return AmazonS3Client(
            BasicSessionCredentials(
                credentials?.accessKeyId.orEmpty(),
                credentials?.secretAccessKey.orEmpty(),
                credentials?.sessionToken.orEmpty(),
            ),
            Region.getRegion(params.policy?.region.orEmpty()),
        ).apply {
            setEndpoint(application.getString(R.string.s3_endpoint))
            setS3ClientOptions(S3ClientOptions.builder().setPathStyleAccess(true).build())
        }
    }

    /** Puts the file under its object key, with its size and mime type. */
    fun createPutObjectRequest(params: S3UploadParametersDto, file: UploadFile, inputStream: InputStream): PutObjectRequest {
        val metadata = ObjectMetadata().apply {
            contentLength = file.fileSize
            contentType = file.mimeType
        }
        return PutObjectRequest(params.bucket, params.buildObjectKey(file), inputStream, metadata)
    }
}
