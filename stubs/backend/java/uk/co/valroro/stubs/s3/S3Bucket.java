// Stand-in for Amazon S3, the storage service the app uploads files to (see the class comment).
package uk.co.valroro.stubs.s3;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HexFormat;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for one Amazon S3 bucket, which this machine can't reach: the object PUTs the app's AWS
 * SDK client makes (path-style, at {@code /{bucket}/{key}} of the server it is registered on, which
 * the app's setting {@code R.string.s3_endpoint} names) and the GETs that serve an object back, kept
 * in memory until the server stops. A PUT answers the object's MD5 as its ETag, which the SDK checks
 * against what it sent; a body the SDK signs chunk by chunk (aws-chunked) is stored decoded. The
 * REST stand-in asks which object an uploaded file's URL (https://{bucket}.s3.amazonaws.com/{key},
 * as the app hands it on) names.
 */
public final class S3Bucket implements HttpHandler {

    private record StoredObject(byte[] bytes, String contentType) {}

    private final String name;
    private final Map<String, StoredObject> objects = new ConcurrentHashMap<>();

    public S3Bucket(String name) {
        this.name = name;
    }

    /** The bucket's name; its objects are served under /{name}/. */
    public String name() {
        return name;
    }

    /** The key of the object held here that an uploaded file's URL names, or null. */
    public String keyOf(String uploadUrl) {
        URI uri;
        try {
            uri = URI.create(uploadUrl);
        } catch (RuntimeException e) {
            return null;
        }
        if (!(name + ".s3.amazonaws.com").equalsIgnoreCase(uri.getHost()) || uri.getPath() == null) return null;
        String key = uri.getPath().substring(1);
        return objects.containsKey(key) ? key : null;
    }

    /** Where the server at serverUrl (http://host:port) serves the object back. */
    public String objectUrl(String serverUrl, String key) {
        URI server = URI.create(serverUrl);
        try {
            return new URI(server.getScheme(), null, server.getHost(), server.getPort(), "/" + name + "/" + key, null, null).toASCIIString();
        } catch (java.net.URISyntaxException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** The content type the object was put with. */
    public String contentType(String key) {
        return objects.get(key).contentType();
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String key = exchange.getRequestURI().getPath().substring(name.length() + 2);
        exchange.getResponseHeaders().set("Connection", "close"); // see Backend.serve
        try {
            switch (exchange.getRequestMethod()) {
                case "PUT" -> {
                    byte[] bytes = exchange.getRequestBody().readAllBytes();
                    String sha256 = String.valueOf(exchange.getRequestHeaders().getFirst("x-amz-content-sha256"));
                    if (sha256.startsWith("STREAMING-")) bytes = decodeChunks(bytes);
                    objects.put(key, new StoredObject(bytes, exchange.getRequestHeaders().getFirst("Content-Type")));
                    exchange.getResponseHeaders().set("ETag", "\"" + HexFormat.of().formatHex(md5(bytes)) + "\"");
                    exchange.sendResponseHeaders(200, -1);
                }
                case "GET" -> {
                    StoredObject object = objects.get(key);
                    if (object == null) {
                        reply(exchange, 404, "NoSuchKey", "The specified key does not exist.");
                        return;
                    }
                    if (object.contentType() != null) exchange.getResponseHeaders().set("Content-Type", object.contentType());
                    exchange.sendResponseHeaders(200, object.bytes().length == 0 ? -1 : object.bytes().length);
                    exchange.getResponseBody().write(object.bytes());
                }
                default -> reply(exchange, 405, "MethodNotAllowed", "The specified method is not allowed against this resource.");
            }
        } finally {
            exchange.close();
        }
    }

    /** An aws-chunked body: chunks of "{hex size};chunk-signature=...\r\n{data}\r\n", ending with a chunk of size 0. */
    private static byte[] decodeChunks(byte[] body) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        InputStream in = new java.io.ByteArrayInputStream(body);
        while (true) {
            StringBuilder header = new StringBuilder();
            for (int c = in.read(); c != '\n'; c = in.read()) {
                if (c < 0) throw new IOException("truncated aws-chunked body");
                header.append((char) c);
            }
            int size = Integer.parseInt(header.toString().split(";")[0].trim(), 16);
            if (size == 0) return out.toByteArray();
            out.write(in.readNBytes(size));
            in.skipNBytes(2);
        }
    }

    private static byte[] md5(byte[] bytes) {
        try {
            return MessageDigest.getInstance("MD5").digest(bytes);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** An S3 error answer: XML with the error's code and message. */
    private static void reply(HttpExchange exchange, int status, String code, String message) throws IOException {
        byte[] xml = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>" + code + "</Code><Message>" + message
            + "</Message></Error>").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/xml");
        exchange.sendResponseHeaders(status, xml.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(xml);
        }
    }
}
