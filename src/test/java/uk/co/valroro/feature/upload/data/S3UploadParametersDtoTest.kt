/*
 * Checks how S3UploadParametersDto joins the policy's key prefix, the file's id and its name into
 * the object key and the upload URL.
 */
package uk.co.valroro.feature.upload.data

import org.junit.Assert.assertEquals
import org.junit.Test
import uk.co.valroro.feature.upload.domain.UploadFile

class S3UploadParametersDtoTest {

    private val file = UploadFile.create("abc", "a.jpg", "image/jpeg", 10, "content://a")

    @Test
    fun objectKeyJoinsPrefixFileIdAndName() {
        val params = S3UploadParametersDto(policy = S3UploadParametersDto.Policy(bucket = "b", keyPrefix = "uploads"))

        // Prefix "uploads", id "abc" and name "a.jpg" give the prefix, a slash, then the id and
        // name joined by an underscore.
        assertEquals("uploads/abc_a.jpg", params.buildObjectKey(file))
        // The bucket "b" becomes the first label of the S3 host, and the object key the path.
        assertEquals("https://b.s3.amazonaws.com/uploads/abc_a.jpg", params.buildUploadUrl(file))
        // without a prefix: id and name
        assertEquals("abc_a.jpg", S3UploadParametersDto().buildObjectKey(file))
    }
}
