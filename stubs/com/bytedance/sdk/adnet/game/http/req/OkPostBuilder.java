// Stand-in for the platform HTTP library (com.bytedance.sdk.adnet.game): a POST with a form, multipart, JSON, string, bytes or file body.
package com.bytedance.sdk.adnet.game.http.req;

import com.bytedance.sdk.adnet.game.http.bean.FileWrapper;
import com.bytedance.sdk.adnet.game.http.req.base.NetBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class OkPostBuilder extends NetBuilder<OkPostBuilder> {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType TEXT = MediaType.parse("text/plain; charset=utf-8");
    private static final MediaType STREAM = MediaType.parse("application/octet-stream");

    private final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, List<FileWrapper>> files = new LinkedHashMap<>();
    private boolean forceMultipart;
    private String json;
    private String string;
    private byte[] bytes;
    private File file;
    private MediaType mediaType;

    @Override
    protected String method() {
        return "POST";
    }

    public OkPostBuilder param(String key, String value) {
        params.put(key, value);
        return this;
    }

    public OkPostBuilder param(String key, int value) {
        return param(key, String.valueOf(value));
    }

    public OkPostBuilder param(String key, long value) {
        return param(key, String.valueOf(value));
    }

    public OkPostBuilder param(String key, float value) {
        return param(key, String.valueOf(value));
    }

    public OkPostBuilder param(String key, double value) {
        return param(key, String.valueOf(value));
    }

    public OkPostBuilder param(String key, boolean value) {
        return param(key, String.valueOf(value));
    }

    public OkPostBuilder param(String key, File file) {
        return param(key, file, STREAM);
    }

    public OkPostBuilder param(String key, File file, MediaType type) {
        List<FileWrapper> list = files.get(key);
        if (list == null) {
            list = new ArrayList<>();
            files.put(key, list);
        }
        list.add(new FileWrapper(file, type));
        return this;
    }

    public OkPostBuilder param(String key, List<File> files) {
        for (File file : files) {
            param(key, file);
        }
        return this;
    }

    public OkPostBuilder removeParam(String key) {
        params.remove(key);
        files.remove(key);
        return this;
    }

    public Map<String, String> param() {
        return params;
    }

    public Map<String, List<FileWrapper>> fileParams() {
        return files;
    }

    /**
     * The first file under each key.
     */
    public Map<String, FileWrapper> fileParam() {
        Map<String, FileWrapper> map = new LinkedHashMap<>();
        for (Map.Entry<String, List<FileWrapper>> entry : files.entrySet()) {
            if (!entry.getValue().isEmpty()) {
                map.put(entry.getKey(), entry.getValue().get(0));
            }
        }
        return map;
    }

    public OkPostBuilder forceMultipart(boolean force) {
        forceMultipart = force;
        return this;
    }

    public boolean isForceMultipart() {
        return forceMultipart;
    }

    public OkPostBuilder upJson(String json) {
        this.json = json;
        return this;
    }

    public OkPostBuilder upJson(JSONObject json) {
        return upJson(json.toString());
    }

    public OkPostBuilder upJson(JSONArray json) {
        return upJson(json.toString());
    }

    public String upJson() {
        return json;
    }

    public OkPostBuilder upString(String string) {
        return upString(string, TEXT);
    }

    public OkPostBuilder upString(String string, MediaType type) {
        this.string = string;
        this.mediaType = type;
        return this;
    }

    public String upString() {
        return string;
    }

    public OkPostBuilder upBytes(byte[] bytes) {
        return upBytes(bytes, STREAM);
    }

    public OkPostBuilder upBytes(byte[] bytes, MediaType type) {
        this.bytes = bytes;
        this.mediaType = type;
        return this;
    }

    public byte[] upBytes() {
        return bytes;
    }

    public OkPostBuilder upFile(File file) {
        return upFile(file, STREAM);
    }

    public OkPostBuilder upFile(File file, MediaType type) {
        this.file = file;
        this.mediaType = type;
        return this;
    }

    public File upFile() {
        return file;
    }

    private boolean hasRawBody() {
        return json != null || string != null || bytes != null || file != null;
    }

    /**
     * With a JSON, string, bytes or file body the form params go into the query string.
     */
    @Override
    protected void addUrlParams(HttpUrl.Builder url) {
        if (hasRawBody()) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                url.setQueryParameter(entry.getKey(), entry.getValue());
            }
        }
    }

    @Override
    protected RequestBody body() {
        if (json != null) {
            return RequestBody.create(JSON, json);
        }
        if (string != null) {
            return RequestBody.create(mediaType, string);
        }
        if (bytes != null) {
            return RequestBody.create(mediaType, bytes);
        }
        if (file != null) {
            return RequestBody.create(mediaType, file);
        }
        if (forceMultipart || !files.isEmpty()) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> entry : params.entrySet()) {
                multipart.addFormDataPart(entry.getKey(), entry.getValue());
            }
            for (Map.Entry<String, List<FileWrapper>> entry : files.entrySet()) {
                for (FileWrapper wrapper : entry.getValue()) {
                    multipart.addFormDataPart(entry.getKey(), wrapper.fileName, RequestBody.create(wrapper.contentType, wrapper.file));
                }
            }
            return multipart.build();
        }
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            form.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        return form.build();
    }
}
