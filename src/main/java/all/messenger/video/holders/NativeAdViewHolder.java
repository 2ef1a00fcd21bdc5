/*
 * Fills a custom native-ad row from a JSON block that Gson parses into an AppResponse. It sets the
 * icon, headline, body, call-to-action text, an optional star count and an ad label. Only the
 * call-to-action button responds to taps, through NativeAdClickListener.
 */
package all.messenger.video.holders;

import all.messenger.video.models.AppResponse;
import all.messenger.video.universalRecycler.UniversalRecyclerAdapter;
import all.messenger.video.util.AppHelper;
import all.messenger.video.util.AppUtils;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.hindirhymes.my.hindibayrhymes.R;

import com.google.gson.Gson;

import org.json.JSONObject;

public final class NativeAdViewHolder extends RecyclerView.ViewHolder {
    private final View itemView;
    private ImageView iconView;
    private TextView headlineView;
    private TextView bodyView;
    private Button callToActionButton;
    private RatingBar ratingBar;

    /**
     * Child views are looked up once here and reused on each bind.
     */
    public NativeAdViewHolder(View view, UniversalRecyclerAdapter universalRecyclerAdapter) {
        super(view);
        itemView = view;
        View icon = this.itemView.findViewById(R.id.ad_icon);
        iconView = (ImageView) icon;
        View headline = this.itemView.findViewById(R.id.ad_headline);
        headlineView = (TextView) headline;
        View body = this.itemView.findViewById(R.id.ad_body);
        bodyView = (TextView) body;
        View callToAction = this.itemView.findViewById(R.id.ad_call_to_action);
        callToActionButton = (Button) callToAction;
        View stars = this.itemView.findViewById(R.id.ad_stars);
        ratingBar = (RatingBar) stars;
    }

    public final void bind(JSONObject jsonObject, int i) {
        Gson gson = new Gson();
        String json = jsonObject.toString();
        final AppResponse appResponse = gson.fromJson(json, AppResponse.class);
        AppHelper.AppHelperCompanion appHelperCompanion = AppHelper.companion;
        Context context = AppUtils.getContext();
        appHelperCompanion.loadImage(context, appResponse.getImage(), iconView, false);
        TextView textView = (TextView) itemView.findViewById(R.id.ad_attribution);
        boolean isAdd = appResponse.isAdd();
        // The attribution label shows only for entries flagged as ads.
        if (isAdd) {
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
        // rate_bar is nullable. When it is null, the number of stars stays as the layout or an
        // earlier bind left it. A value of 4 makes the bar draw four stars; it sets how many stars
        // are shown, not the rating.
        if (appResponse.getRate_bar() != null) {
            ratingBar.setNumStars(appResponse.getRate_bar());
        }
        headlineView.setText(appResponse.getName());
        bodyView.setText(appResponse.getBody());
        callToActionButton.setText(appResponse.getCallToActionText());
        // Only the button gets a listener, so taps elsewhere in the row do nothing here.
        callToActionButton.setOnClickListener(new NativeAdClickListener(appResponse));
    }
}
