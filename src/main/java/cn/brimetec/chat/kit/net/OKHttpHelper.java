/*
 * Sends GET, POST, PUT, DELETE and multipart upload requests through one shared OkHttpClient and
 * delivers each answer as a callback on the main thread. Each request first has its URL parsed,
 * and an unparsable URL is reported as code -1. The request is then queued asynchronously. A
 * response counts as success only when the HTTP status succeeds and the envelope's code is 0. In
 * that case "result" is decoded with Gson into the type that the callback's class passes to
 * SimpleCallback, found by reflection. Every failure goes through fail, which posts onUiFailure to
 * the main looper.
 */
package cn.brimetec.chat.kit.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Requests to the app server. Every answer is the envelope {"code": 0, "message": ..., "result": ...};
 * code 0 parses "result" into the callback's type argument, any other code reaches onUiFailure.
 */
public class OKHttpHelper {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * OkHttp runs its callbacks on its own worker threads, so results are posted through this
     * main-looper handler to reach the UI thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final Gson gson = new Gson();
    /**
     * Not final, so init can replace it; requests made before init use a default client.
     */
    private static OkHttpClient okHttpClient = new OkHttpClient();

    public static void init(Context context) {
        // Connects time out after 10 seconds and reads after 20 seconds.
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Each entry becomes a query parameter, encoded by HttpUrl.Builder; a null map sends the URL
     * unchanged.
     */
    public static <T> void get(final String url, Map<String, String> params, final SimpleCallback<T> callback) {
        HttpUrl httpUrl = parse(url, callback);
        if (httpUrl == null) {
            return;
        }
        HttpUrl.Builder builder = httpUrl.newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        enqueue(new Request.Builder().url(builder.build()).get().build(), callback);
    }

    public static <T> void post(final String url, Object param, final SimpleCallback<T> callback) {
        // The body is param serialized with Gson, and a null param sends {}.
        enqueue(url, new Request.Builder().post(jsonBody(param)), callback);
    }

    public static <T> void put(final String url, Object param, final SimpleCallback<T> callback) {
        enqueue(url, new Request.Builder().put(jsonBody(param)), callback);
    }

    public static <T> void delete(final String url, Map<String, String> params, final SimpleCallback<T> callback) {
        // The parameters travel as a JSON body, not as a query string.
        enqueue(url, new Request.Builder().delete(jsonBody(params)), callback);
    }

    public static <T> void upload(String url, Map<String, String> params, File file, MediaType mediaType, final SimpleCallback<T> callback) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.addFormDataPart(entry.getKey(), entry.getValue());
            }
        }
        // The file goes in the part named "file" with its own file name, after all the text
        // fields.
        builder.addFormDataPart("file", file.getName(), RequestBody.create(mediaType, file));
        enqueue(url, new Request.Builder().post(builder.build()), callback);
    }

    private static RequestBody jsonBody(Object param) {
        return RequestBody.create(JSON, param == null ? "{}" : gson.toJson(param));
    }

    /** The parsed URL, or null after the callback was given the failure. */
    private static HttpUrl parse(String url, SimpleCallback<?> callback) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            // The caller must stop when this returns null; get and enqueue both do so.
            fail(callback, -1, "invalid url: " + url);
        }
        return httpUrl;
    }

    private static <T> void enqueue(String url, Request.Builder request, final SimpleCallback<T> callback) {
        HttpUrl httpUrl = parse(url, callback);
        if (httpUrl != null) {
            enqueue(request.url(httpUrl).build(), callback);
        }
    }

    private static <T> void enqueue(Request request, final SimpleCallback<T> callback) {
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(callback, -1, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read in full before the status check, and a missing body counts as
                // an empty string.
                String body = response.body() == null ? "" : response.body().string();
                if (!response.isSuccessful()) {
                    // An HTTP error reports the status code and reason phrase, for example 404
                    // with its message.
                    fail(callback, response.code(), response.message());
                    return;
                }
                try {
                    JsonObject envelope = new JsonParser().parse(body).getAsJsonObject();
                    // A missing "code" counts as -1, so an envelope without one fails.
                    int code = envelope.has("code") ? envelope.get("code").getAsInt() : -1;
                    if (code != 0) {
                        fail(callback, code, envelope.has("message") ? envelope.get("message").getAsString() : "");
                        return;
                    }
                    JsonElement result = envelope.get("result");
                    Type type = resultType(callback);
                    // The value is null for a Void callback or for an absent or JSON null result.
                    // For example, SimpleCallback<Void> always receives null.
                    final T value = type == Void.class || result == null || result.isJsonNull() ? null : gson.fromJson(result, type);
                    mainHandler.post(() -> callback.onUiSuccess(value));
                } catch (RuntimeException e) {
                    fail(callback, -1, "bad response: " + e.getMessage());
                }
            }
        });
    }

    /**
     * The type argument that the callback's class gives SimpleCallback, e.g. List&lt;Application&gt;.
     */
    private static Type resultType(SimpleCallback<?> callback) {
        // Walks up the class chain, so a subclass of a parameterized callback still finds the
        // type; new SimpleCallback<List<String>>(){} yields List<String>. A class with no
        // parameterized SimpleCallback supertype falls back to Object.class, and Gson then builds
        // plain maps, lists and primitives.
        for (Class<?> c = callback.getClass(); c != null; c = c.getSuperclass()) {
            Type t = c.getGenericSuperclass();
            if (t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == SimpleCallback.class) {
                return ((ParameterizedType) t).getActualTypeArguments()[0];
            }
        }
        return Object.class;
    }

    private static void fail(final SimpleCallback<?> callback, final int code, final String msg) {
        // For a null callback, the failure is dropped.
        if (callback != null) {
            mainHandler.post(() -> callback.onUiFailure(code, msg));
        }
    }
}
