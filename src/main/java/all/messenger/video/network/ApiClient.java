/*
 * Runs blocking HTTP calls through OkHttp. get and post both go through request, which parses the
 * URL, sends a GET or a JSON POST synchronously and returns the body as text. It returns null on a
 * malformed URL, an IOException or an unknown type. Every call shares one OkHttpClient, built
 * lazily by getClient with a ChuckInterceptor on the app context.
 */
package all.messenger.video.network;

import all.messenger.video.util.AppUtils;

import android.util.Log;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class ApiClient {

    /**
     * Content type sent with every POST body.
     */
    private static final MediaType JSON_TYPE = MediaType
            .get("application/json; charset=utf-8");

    private static OkHttpClient httpClient;

    /**
     * Double-checked creation: the unlocked read skips the lock once built, and the re-read under
     * the class lock makes racing first callers share one client.
     */
    private static OkHttpClient getClient() {
        OkHttpClient localInstance = httpClient;
        if (localInstance == null) {
            synchronized (ApiClient.class) {
                localInstance = httpClient;
                if (localInstance == null) {
                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    // 180000 ms is three minutes, applied to both connecting and reading.
                    builder.connectTimeout(180000L, TimeUnit.MILLISECONDS);
                    builder.readTimeout(180000L, TimeUnit.MILLISECONDS);
                    builder.addInterceptor(new com.readystatesoftware.chuck.ChuckInterceptor(AppUtils.context));

                    httpClient = localInstance = builder.build();
                }
            }
        }
        return localInstance;
    }

    /**
     * execute() blocks the calling thread, so this must run off the Android main thread, as
     * ApiTask does in doInBackground.
     */
    public static String get(String url) {
        return request(url, 1, null);
    }

    // type 1 sends a GET request, type 2 posts the JSON data
    private static String request(String url, int type, JSONObject data) {
        URL httpUrl = null;
        try {
            if (url != null && !url.contains("googleapis.com")) {
                httpUrl = new URL(url);
            } else {
                httpUrl = new URL(url);
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        // A URL that fails to parse returns null before any client is created.
        if(httpUrl == null) return null;

        Log.d("URL",httpUrl.toString());

        OkHttpClient client = ApiClient.getClient();
        if (type == 1) {
            try {
                Request.Builder objectBuilder = new Request.Builder();
                objectBuilder.url(httpUrl);
                objectBuilder.get();

                Response response = client.newCall(objectBuilder.build()).execute();
                String responseText = null;
                if (response != null) {
                    // The whole body is read into a String, then the body and response are closed.
                    responseText = response.body().string();
                    response.body().close();
                    response.close();
                }
                return responseText;
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (type == 2) {
            // A null payload is sent as the empty object "{}".
            if (data == null) data = new JSONObject();

            RequestBody body = RequestBody
                    .create(JSON_TYPE, data.toString());
            String responseText = null;
            try {
                Request.Builder objectBuilder = new Request.Builder();
                objectBuilder.url(httpUrl);
                objectBuilder.post(body);

                Response response = client.newCall(objectBuilder.build()).execute();
                responseText = response.body().string();
                response.body().close();
                response.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return responseText;
        }

        return null;
    }

    /**
     * Package-private; ApiTask uses it when params is set.
     */
    static String post(String url, JSONObject data) {
        return request(url, 2, data);
    }
}
