package all.messenger.video.holders;

import all.messenger.video.util.AppUtils;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import app.hindirhymes.my.hindibayrhymes.R;

import org.json.JSONObject;

public class ButtonViewHolder extends RecyclerView.ViewHolder {


    String tag;
    Button button;
    View rootView;

    public ButtonViewHolder(View itemView) {
        super(itemView);
        rootView = itemView;
        button = (Button) itemView.findViewById(R.id.unit_button);
    }

    /**
     * "tag" picks the click action. "custom" opens a fragment from url and name. "contact" sends
     * feedback to "mail" when present, then calls contactSupport. "share" shares the app. Other
     * tags, or none, do nothing.
     */
    public void bind(final JSONObject json, int position) {

        tag = json.optString("tag");
        json.optString("message", null);


        button.setText(json.optString("text"));

        // A text_size that is absent or 0 keeps the layout's size.
        if (json.optInt("text_size") != 0)
            button.setTextSize(json.optInt("text_size"));


        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // "custom" is checked first, so a tag containing both "custom" and "contact" opens
                // the fragment.
                if (tag.contains("custom")) {
                    AppUtils.openFragment(json.optString("url"), json.optString("name"));
                    return;
                }
                if (tag.contains("contact")) {
                    if (json.has("mail"))
                        AppUtils.sendFeedbackEmail(json.optString("mail"));
                    AppUtils.contactSupport();
                } else if (tag.contains("share")) {
                    AppUtils.shareApp(AppUtils.context);
                }



            }
        });
    }
}
