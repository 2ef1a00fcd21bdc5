package all.messenger.video.network;

import all.messenger.video.util.AppUtils;

import android.util.Log;

import i.a0;
import i.u;
import i.v;
import i.y;
import i.z;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Static helper that sends a request and returns the response body as text, or null when the URL
 * is malformed or an IOException occurs.
 */
public class ApiClient {

    private static final u JSON_TYPE = u
            .b("application/json; charset=utf-8");

    private static v httpClient;

    /**
     * Builds the shared client once. The field is read again inside the lock so a thread that
     * waited there does not build a second client.
     */
    private static v getClient() {
        v localInstance = httpClient;
        if (localInstance == null) {
            synchronized (ApiClient.class) {
                localInstance = httpClient;
                if (localInstance == null) {
                    v.b_2 builder = new v.b_2();
                    // Both durations are 180000 ms, which is three minutes.
                    builder.a(180000L, TimeUnit.MILLISECONDS);
                    builder.b(180000L, TimeUnit.MILLISECONDS);
                    builder.a(new c.c.a.a_2(AppUtils.context));

                    httpClient = localInstance = builder.a();
                }
            }
        }
        return localInstance;
    }

    /**
     * Returns null instead of throwing. ApiTask calls this from its background step.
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
        // A malformed URL is only logged, and the caller receives null.
        if(httpUrl == null) return null;

        Log.d("URL",httpUrl.toString());

        v client = ApiClient.getClient();
        if (type == 1) {
            try {
                y.a_2 objectBuilder = new y.a_2();
                objectBuilder.a(httpUrl);
                objectBuilder.b();

                a0 response = client.a(objectBuilder.a()).m();
                String responseText = null;
                if (response != null) {
                    responseText = response.a().C();
                    response.a().close();
                    response.close();
                }
                return responseText;
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (type == 2) {
            // A null payload is posted as the empty JSON object "{}".
            if (data == null) data = new JSONObject();

            z body = z
                    .a(JSON_TYPE, data.toString());
            String responseText = null;
            try {
                y.a_2 objectBuilder = new y.a_2();
                objectBuilder.a(httpUrl);
                objectBuilder.a(body);

                a0 response = client.a(objectBuilder.a()).m();
                responseText = response.a().C();
                response.a().close();
                response.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return responseText;
        }

        // Any type other than 1 or 2 sends nothing and returns null.
        return null;
    }

    static String post(String url, JSONObject data) {
        return request(url, 2, data);
    }
}
