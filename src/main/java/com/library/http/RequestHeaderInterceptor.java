/*
 * OkHttp interceptor that signs every outgoing request from the static session fields in Http and
 * logs its method, URL and body. With a session id set, the request carries sessionId, token and
 * an MD5 sign of the session id plus a fixed suffix. Without a session id, only a sign of the
 * suffix alone is sent.
 */
package com.library.http;

import com.library.utils.CheckUtil;
import com.library.utils.LogUtil;
import com.library.utils.StringUtil;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

/**
 * Adds session and signature headers and logs each request.
 */
public class RequestHeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        final Request request = chain.request();

        final RequestBody requestBody = request.body();

        Request.Builder requestBuilder = request.newBuilder();

        if (!CheckUtil.isNull(Http.sessionId)) {
            requestBuilder.addHeader("sessionId", Http.sessionId);
            requestBuilder.addHeader("token", Http.user_token);
            requestBuilder.addHeader("sign", StringUtil.MD5(Http.sessionId + "SIGN_KEY_PLACEHOLDER"));
        } else {
            requestBuilder.addHeader("sign", StringUtil.MD5("SIGN_KEY_PLACEHOLDER"));
        }


        // The body is copied into a separate buffer and appended after "?", so a form body a=1
        // logs as POST, the URL, then ?a=1; the request still sends its own body.
        String requestStartMessage = request.method() + ' ' + request.url();
        if (requestBody != null) {
            final Buffer buffer = new Buffer();
            requestBody.writeTo(buffer);
            requestStartMessage += "?" + buffer.readString(Charset.forName("UTF-8"));
        }
        LogUtil.i(requestStartMessage);
        // The added headers exist only on newRequest, so proceeding with the original request
        // would drop them.
        final Request newRequest = requestBuilder.build();

        return chain.proceed(newRequest);
    }
}
