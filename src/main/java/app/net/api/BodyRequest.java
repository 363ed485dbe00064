/*
 * Declares the builder contract for requests that carry a body, on top of RequestBuilder2. Each
 * setter returns T, the concrete request type, so calls can be chained. The body can be form or
 * multipart parameters, files, raw bytes, a string or JSON. The getters expose what was set, so an
 * implementation can assemble the request from them.
 */
package app.net.api;

import app.net.response.FileParam;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * T is the implementing type itself, as PostRequest binds it, so chained setters keep returning
 * the concrete type rather than this interface.
 */
public interface BodyRequest<T extends BodyRequest> extends RequestBuilder2<T> {
    T putBoolean(String key, boolean value);

    T putInt(String key, int value);

    T putLong(String key, long value);

    T putFloat(String key, float value);

    T putDouble(String key, double value);

    T putParam(String key, String value);

    T removeParam(String key);

    T putFile(String key, File file);

    T putFile(String key, File file, FileParam.MediaTypeHolder mediaTypeHolder);

    T putFiles(String key, List<File> list);

    T setFormEncoded(boolean formEncoded);

    T setMultipart(boolean multipart);

    T setBody(byte[] body);

    T setBody(byte[] body, FileParam.MediaTypeHolder mediaTypeHolder);

    T setFile(File file);

    T setJsonBody(JSONObject json);

    T setJsonArrayBody(JSONArray jsonArray);

    T setStringBody(String body);

    T setStringBody(String body, FileParam.MediaTypeHolder mediaTypeHolder);

    T setJsonBody(String json);

    T setCommonParamEnabled(boolean enabled);

    T setFile(File file, FileParam.MediaTypeHolder mediaTypeHolder);

    T setMediaType(String key, FileParam.MediaTypeHolder mediaTypeHolder);

    boolean isFormEncoded();

    boolean isMultipart();

    boolean isCommonParamEnabled();

    boolean isCommonHeaderEnabled();

    Map<String, String> getUrlParams();

    String getBodyString();

    String getContentType();

    File getFile();

    byte[] getBody();

    Map<String, String> getFormParams();

    Map<String, List<FileParam>> getFileLists();

    Map<String, FileParam> getFiles();

}
