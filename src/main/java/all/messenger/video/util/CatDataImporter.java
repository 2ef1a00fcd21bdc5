/*
 * Reads the remote config JSON, walks every items[].data[] entry, and stores each entry whose ty
 * is "cat" as a category row holding its name and its raw JSON. Two small helpers sit beside it:
 * one tints a menu icon, and one routes a link through AppUtils.showAd before falling back to the
 * browser.
 */
package all.messenger.video.util;

import all.messenger.video.config.RemoteConfigManager;
import all.messenger.video.models.CatResponse;
import all.messenger.video.room.AppDatabase;
import all.messenger.video.room.CategoryEntity;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CatDataImporter {
    public static void importCatResponses(Context context) {

        try {
            String jsonData = RemoteConfigManager.Companion.getConfigJson(context).toString();

            // Parse the JSON data
            JSONObject jsonObject = new JSONObject(jsonData);
            // getJSONArray throws if "items" is missing or is not an array, and the catch below
            // then ends the whole import.
            JSONArray itemsArray = jsonObject.getJSONArray("items");

            // Iterate through items array
            for (int i = 0; i < itemsArray.length(); i++) {
                JSONObject currentItemObject = itemsArray.getJSONObject(i);

                JSONArray dataArray = currentItemObject.getJSONArray("data");

                // Parse each "data" item
                for (int j = 0; j < dataArray.length(); j++) {
                    JSONObject dataObject = dataArray.getJSONObject(j);

                    // Check if "dataObject" contains "ty" field with "cat" value
                    com.google.gson.Gson gson = new com.google.gson.Gson();
                    // Every entry is mapped with Gson, whatever its kind; only the ty check below
                    // decides whether it is stored.
                    CatResponse catResponse = gson.fromJson(dataObject.toString(), CatResponse.class);

                    if (catResponse != null && "cat".equals(catResponse.getTy())) {
                        // Store the current item string in the CatEntity
                        CategoryEntity catEntity = new CategoryEntity(catResponse.getName(), dataObject.toString());
                        AppDatabase appDatabase = AppDatabase.Companion.getDatabase(context);

                        // Insert the CatEntity into the database
                        if (appDatabase != null) {
                            appDatabase.categoryDao().insert(catEntity);
                        }
                    }
                }
            }
        } catch (JSONException e) {
          // Only JSON errors are caught, and parsing stops at the first malformed item, so rows
          // inserted before it remain in the database.
          ErrorLogger.logException(e);
        }
    }

    public static void tintMenuIcon(Context context, MenuItem item, int color) {
        Drawable normalDrawable = item.getIcon();
        if (normalDrawable != null) {
            // mutate() gives this drawable its own state, so the color filter does not spread to
            // other users of the same icon resource.
            normalDrawable.mutate();
            // color is a color resource id, resolved to an ARGB value here.
            normalDrawable.setColorFilter(androidx.core.content.ContextCompat.getColor(context, color), PorterDuff.Mode.SRC_ATOP);
        }
    }

    public static void openLink(String link){

        Boolean showAd = AppUtils.showAd(AppUtils.getContext(), link, null);
        // The browser opens only when showAd returns false.
        if (!showAd) {
            AppUtils.openBrowser(link,"",true);
        }


    }




}
