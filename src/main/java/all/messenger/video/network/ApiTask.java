/*
 * Runs one API call on a background thread and reports it on the UI thread. A body that parses as
 * JSON gives status 0 and a JSONObject, other text gives status 0 and the raw string, and a null
 * result gives status 1 and null. params selects POST over GET.
 */
package all.messenger.video.network;

import android.os.AsyncTask;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiTask extends AsyncTask<String, String, String> {

    ResponseCallback callback;
    JSONObject params;
    String url;

    public ApiTask(ResponseCallback callback, String url) {
        this.callback = callback;
        this.url = url;
    }

    @Override
    protected String doInBackground(String... strings) {
        if (params != null)
            return ApiClient.post(url, params);
        else
            return ApiClient.get(url);
    }

    @Override
    protected void onPostExecute(String jsonResponse) {
        if (jsonResponse != null && callback != null) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(jsonResponse);
            } catch (JSONException e) {
                e.printStackTrace();
                if (jsonResponse != null)
                    callback.onResult(0, jsonResponse);
            }
            if (jsonObject != null)
                callback.onResult(0, jsonObject);

        } else if (callback != null) {
            callback.onResult(1, null);
        }
    }
}
