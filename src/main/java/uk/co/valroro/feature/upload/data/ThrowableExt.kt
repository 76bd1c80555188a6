package uk.co.valroro.feature.upload.data

import com.amazonaws.services.s3.model.AmazonS3Exception
import java.util.stream.Collectors
import org.jsoup.parser.Parser
import org.jsoup.parser.XmlTreeBuilder

// For S3 failures the message is read from the <Error><Message> elements of the error response XML.
fun Throwable.extractErrorMessage(): String? {
    if (this is AmazonS3Exception) {
        return try {
            // Uses the raw error XML when present, else the exception message; with neither, the
            // result is null.
            val xml = errorResponseXml ?: message ?: return null
            val doc = Parser(XmlTreeBuilder()).parseInput(xml, "")
            val error = doc.select("Error").firstOrNull()
            error?.select("Message")?.stream()?.map { it.text() }?.collect(Collectors.joining(" ")) as String?
        } catch (e: Exception) {
            // A parse failure returns the parser's message instead of throwing.
            e.message
        }
    }
    return this.message
}
