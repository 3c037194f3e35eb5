/*
 * Builds OkHttp request bodies. Each file helper ends in the three-argument createPart, and the
 * image helpers default to the "file" field and to JPEG. The JSON and form helpers turn null input
 * into an empty body, "{}" or an empty form.
 */
package multipart;

import org.json.JSONObject;

import java.io.File;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/** Request bodies: file parts for uploads (form field "file" unless named), JSON and form bodies. */
public class MultipartFactory {
    public static final String FILE_FIELD = "file";
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    public static final MediaType FORM = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");

    public static MultipartBody.Part createPart(String field, File file, String mimeType) {
        // The part's filename is the file's own name. MediaType.parse returns null for a malformed
        // type, and the body then carries no content type.
        return MultipartBody.Part.createFormData(field, file.getName(), RequestBody.create(MediaType.parse(mimeType), file));
    }

    /** The file as the "file" part with the given MIME type. */
    public static MultipartBody.Part createPart(File file, String mimeType) {
        return createPart(FILE_FIELD, file, mimeType);
    }

    /** The file as a JPEG part under the given form field. */
    public static MultipartBody.Part createPart(String field, File file) {
        // Argument order decides the meaning: here the string is the field name, while the (File,
        // String) overload takes it as the MIME type.
        return createPart(field, file, "image/jpeg");
    }

    public static MultipartBody.Part createNamedPart(String field, File file) {
        return createPart(field, file);
    }

    public static MultipartBody.Part createImagePart(File file) {
        return createPart(file, "image/jpeg");
    }

    public static MultipartBody.Part createImagePart(File file, String mimeType) {
        return createPart(file, mimeType);
    }

    public static MultipartBody.Part createJpegPart(File file) {
        return createImagePart(file);
    }

    public static RequestBody createJsonBody(String json) {
        // Null becomes a zero-length body rather than the text "null".
        return RequestBody.create(JSON, json == null ? "" : json);
    }

    public static RequestBody createFormBody(String encodedForm) {
        return RequestBody.create(FORM, encodedForm == null ? "" : encodedForm);
    }

    public static RequestBody jsonBody(Map<String, Object> params) {
        return createJsonBody(params == null ? "{}" : new JSONObject(params).toString());
    }

    public static RequestBody formBody(Map<String, Object> params) {
        // Null values are skipped and the rest go through String.valueOf, in the map's iteration
        // order, so {"page": 2, "q": null} sends only page=2.
        FormBody.Builder builder = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    builder.add(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        return builder.build();
    }
}
