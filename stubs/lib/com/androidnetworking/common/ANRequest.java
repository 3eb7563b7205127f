// Stand-in for Fast Android Networking (not served by any registry): a built request. It is sent
// through OkHttp with the client set on its builder (or the one given to
// AndroidNetworking.initialize), with a JSON body when one was added, else a form of its body
// parameters. getAs* run it on a background thread and call the listener on the main thread (or on
// the executor set with setExecutor); executeFor* run it on the calling thread. Answers are read
// with Gson / org.json into what was asked; a failed call, an HTTP status >= 400 or an answer that
// can't be read reaches onError / an unsuccessful ANResponse.
package com.androidnetworking.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.androidnetworking.interfaces.StringRequestListener;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class ANRequest {

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static final Gson GSON = new Gson();
    private static final ExecutorService NETWORK = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "AndroidNetworking");
        t.setDaemon(true);
        return t;
    });
    /** Asynchronous requests from submission until their listener has run. */
    private static final Set<ANRequest> RUNNING = ConcurrentHashMap.newKeySet();
    private static volatile OkHttpClient defaultClient;

    private final boolean post;
    private final String url;
    private final OkHttpClient client;
    private final String jsonBody;
    private final Map<String, String> bodyParameters;
    private final Map<String, String> queryParameters;
    private final Object tag;
    private final Executor executor;

    private volatile boolean cancelled;
    private volatile Call call;
    private boolean delivered;
    private Callback<ANError> onError;

    private ANRequest(boolean post, String url, OkHttpClient client, String jsonBody, Map<String, String> bodyParameters,
                      Map<String, String> queryParameters, Object tag, Executor executor) {
        this.post = post;
        this.url = url;
        this.client = client;
        this.jsonBody = jsonBody;
        this.bodyParameters = bodyParameters;
        this.queryParameters = queryParameters;
        this.tag = tag;
        this.executor = executor;
    }

    // For AndroidNetworking.

    public static void setDefaultClient(OkHttpClient client) {
        defaultClient = client;
    }

    /** Cancels the requests in flight with this tag (every one for null). */
    public static void cancel(Object tag) {
        for (ANRequest request : RUNNING) {
            if (tag == null || Objects.equals(tag, request.tag)) {
                request.cancel();
            }
        }
    }

    public static boolean isRunning(Object tag) {
        for (ANRequest request : RUNNING) {
            if (Objects.equals(tag, request.tag)) {
                return true;
            }
        }
        return false;
    }

    // Asynchronous.

    public <T> void getAsObject(Class<T> objectClass, ParsedRequestListener<T> listener) {
        submit(body -> readObject(body, objectClass), listener::onResponse, listener::onError);
    }

    public void getAsJSONObject(JSONObjectRequestListener listener) {
        submit(body -> new JSONObject(body.string()), listener::onResponse, listener::onError);
    }

    public void getAsString(StringRequestListener listener) {
        submit(ResponseBody::string, listener::onResponse, listener::onError);
    }

    // Synchronous.

    public <T> ANResponse<T> executeForObject(Class<T> objectClass) {
        return run(body -> readObject(body, objectClass));
    }

    public ANResponse<String> executeForString() {
        return run(ResponseBody::string);
    }

    public ANResponse<JSONObject> executeForJSONObject() {
        return run(body -> new JSONObject(body.string()));
    }

    public ANResponse<Bitmap> executeForBitmap() {
        return run(body -> {
            Bitmap bitmap = BitmapFactory.decodeStream(body.byteStream());
            if (bitmap == null) {
                throw new IOException("not an image");
            }
            return bitmap;
        });
    }

    private interface Parser<T> {
        T parse(ResponseBody body) throws Exception;
    }

    private interface Callback<T> {
        void call(T value);
    }

    private static <T> T readObject(ResponseBody body, Class<T> objectClass) throws IOException {
        return GSON.getAdapter(TypeToken.get(objectClass)).read(GSON.newJsonReader(body.charStream()));
    }

    private <T> void submit(Parser<T> parser, Callback<T> onResponse, Callback<ANError> onError) {
        this.onError = onError;
        RUNNING.add(this);
        NETWORK.execute(() -> {
            ANResponse<T> response = run(parser);
            deliver(() -> {
                if (response.isSuccess()) {
                    onResponse.call(response.getResult());
                } else {
                    onError.call(response.getError());
                }
            });
        });
    }

    /** Hands the outcome over once: to the executor if one was set, else to the main thread. */
    private void deliver(Runnable outcome) {
        synchronized (this) {
            if (delivered) {
                return;
            }
            delivered = true;
        }
        Runnable task = () -> {
            try {
                outcome.run();
            } finally {
                RUNNING.remove(this);
            }
        };
        if (executor != null) {
            executor.execute(task);
        } else {
            new Handler(Looper.getMainLooper()).post(task);
        }
    }

    private void cancel() {
        cancelled = true;
        Call c = call;
        if (c != null) {
            c.cancel();
        }
        ANError error = new ANError();
        error.setErrorDetail("requestCancelledError");
        deliver(() -> onError.call(error));
    }

    private <T> ANResponse<T> run(Parser<T> parser) {
        Response response;
        try {
            call = (client != null ? client : defaultClient != null ? defaultClient : new OkHttpClient())
                    .newCall(toOkHttp());
            if (cancelled) {
                call.cancel();
            }
            response = call.execute();
        } catch (IOException | RuntimeException e) {
            ANError error = new ANError(e);
            error.setErrorDetail(cancelled ? "requestCancelledError" : "connectionError");
            return new ANResponse<>(null, error);
        }
        try (ResponseBody body = response.body()) {
            if (response.code() >= 400) {
                ANError error = new ANError();
                error.setErrorCode(response.code());
                error.setErrorBody(body.string());
                error.setErrorDetail("responseFromServerError");
                return new ANResponse<>(null, error);
            }
            return new ANResponse<>(parser.parse(body), null);
        } catch (Exception e) {
            ANError error = new ANError(e);
            error.setErrorCode(response.code());
            error.setErrorDetail("parseError");
            return new ANResponse<>(null, error);
        }
    }

    private Request toOkHttp() {
        HttpUrl.Builder httpUrl = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> e : queryParameters.entrySet()) {
            httpUrl.addQueryParameter(e.getKey(), e.getValue());
        }
        Request.Builder request = new Request.Builder().url(httpUrl.build());
        if (!post) {
            return request.get().build();
        }
        RequestBody body;
        if (jsonBody != null) {
            body = RequestBody.create(jsonBody, JSON);
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : bodyParameters.entrySet()) {
                form.add(e.getKey(), e.getValue());
            }
            body = form.build();
        }
        return request.post(body).build();
    }

    public static class GetRequestBuilder<T extends GetRequestBuilder> {

        private final String url;
        private OkHttpClient client;
        private Object tag;

        public GetRequestBuilder(String url) {
            this.url = url;
        }

        public T setOkHttpClient(OkHttpClient okHttpClient) {
            client = okHttpClient;
            return (T) this;
        }

        public T setTag(Object tag) {
            this.tag = tag;
            return (T) this;
        }

        public ANRequest build() {
            return new ANRequest(false, url, client, null, new LinkedHashMap<>(), new LinkedHashMap<>(), tag, null);
        }
    }

    public static class PostRequestBuilder<T extends PostRequestBuilder> {

        private final String url;
        private OkHttpClient client;
        private String jsonBody;
        private final Map<String, String> bodyParameters = new LinkedHashMap<>();
        private final Map<String, String> queryParameters = new LinkedHashMap<>();
        private Object tag;
        private Executor executor;

        public PostRequestBuilder(String url) {
            this.url = url;
        }

        public T setOkHttpClient(OkHttpClient okHttpClient) {
            client = okHttpClient;
            return (T) this;
        }

        /** The body sent as application/json; it takes the place of any body parameters. */
        public T addJSONObjectBody(JSONObject jsonObject) {
            if (jsonObject != null) {
                jsonBody = jsonObject.toString();
            }
            return (T) this;
        }

        /** The object's fields (as Gson writes them) become form parameters. */
        public T addBodyParameter(Object object) {
            if (object != null) {
                for (Map.Entry<String, JsonElement> e : GSON.toJsonTree(object).getAsJsonObject().entrySet()) {
                    JsonElement value = e.getValue();
                    bodyParameters.put(e.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
                }
            }
            return (T) this;
        }

        public T addQueryParameter(String key, String value) {
            queryParameters.put(key, value);
            return (T) this;
        }

        public T setPriority(Priority priority) {
            // The priority is ignored in this stub, while the library uses it to order requests
            // waiting in its queue.
            return (T) this;
        }

        public T setTag(Object tag) {
            this.tag = tag;
            return (T) this;
        }

        /** The listener of getAs* is called on this executor instead of the main thread. */
        public T setExecutor(Executor executor) {
            this.executor = executor;
            return (T) this;
        }

        public ANRequest build() {
            return new ANRequest(true, url, client, jsonBody, bodyParameters, queryParameters, tag, executor);
        }
    }
}
