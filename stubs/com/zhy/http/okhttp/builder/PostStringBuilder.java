// Stand-in for okhttputils' PostStringBuilder (not served): collects url, headers, body text and media type.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;

public class PostStringBuilder {

    private static final MediaType MEDIA_TYPE_PLAIN = MediaType.parse("text/plain;charset=utf-8");

    private String url;
    private String content = "";
    private MediaType mediaType = MEDIA_TYPE_PLAIN;
    private final Map<String, String> headers = new LinkedHashMap<>();

    public PostStringBuilder url(String url) {
        this.url = url;
        return this;
    }

    public PostStringBuilder content(String content) {
        this.content = content;
        return this;
    }

    public PostStringBuilder mediaType(MediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    public PostStringBuilder addHeader(String key, String value) {
        headers.put(key, value);
        return this;
    }

    public RequestCall build() {
        // The request id is always 0 in this stub, whereas the library's builder takes the id from
        // its id() setter and passes it to the callback.
        return new RequestCall(url, headers, content, mediaType, 0);
    }
}
