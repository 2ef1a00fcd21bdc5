/*
 * Writes each Parcelable model to a Parcel and reads it back through its CREATOR, checking that
 * the copy equals the original and that reading used up exactly what was written. Models nest, so
 * TabConfig and AppItem are checked alone first and then again inside a CatResponse and a
 * NewsApiResponse.
 */
package all.messenger.video.models;

import static org.junit.Assert.assertEquals;

import all.messenger.video.AppTest;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import org.junit.Test;

public class ParcelTest extends AppTest {
    /** Writes the model, reads it back through its CREATOR and checks that every byte was read. */
    private static <T extends Parcelable> void roundTrip(T model, Parcelable.Creator<?> creator) {
        Parcel parcel = Parcel.obtain();
        model.writeToParcel(parcel, 0);
        // Rewinds to the start so that the CREATOR reads what was just written.
        parcel.setDataPosition(0);
        // Relies on each model's equals comparing every field.
        assertEquals(model, creator.createFromParcel(parcel));
        // A read that stops short of the written data, or runs past it, fails here.
        assertEquals(parcel.dataSize(), parcel.dataPosition());
        parcel.recycle();
    }

    @Test
    public void modelsSurviveParcelRoundTrip() {
        AppItem app = new AppItem("com.example.app", null, "Example", "app", "https://apps.example/app");
        // The tabs mix null, true and false in their optional fields, so every null marker gets
        // written and read.
        TabConfig tabs = new TabConfig(Arrays.asList(
                new TabConfig.Tab("Home", "home_screen", false, null, null, null, true, null),
                new TabConfig.Tab("News", null, true, "https://api.example/n", false, "https://web.example", false, "news"),
                new TabConfig.Tab("Apps", "apps_data", false, null, true, null, false, null)));
        roundTrip(tabs, TabConfig.CREATOR);
        roundTrip(app, AppItem.CREATOR);
        roundTrip(new CatResponse(Arrays.asList(app, new AppItem(null, "img", null, "app2", null)), null, "Rhymes",
                "cat", true, false, "#000000", null, "https://cat.example", null, "hi", true, "#111111", null,
                true, tabs, null, false, "Title"), CatResponse.CREATOR);
        NewsItem news = new NewsItem("About it", "https://img.example/1", "Daily", "Headline", "news", "https://news.example/1");
        roundTrip(news, NewsItem.CREATOR);
        // Empty strings in the second item must come back empty, not as null.
        roundTrip(new NewsApiResponse(Arrays.asList(news, new NewsItem("", "", "", "Other", "news", "")), "ok"),
                NewsApiResponse.CREATOR);
    }
}
