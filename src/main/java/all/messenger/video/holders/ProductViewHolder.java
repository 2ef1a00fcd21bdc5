/*
 * Shows one product card from a JSON object: the image, the price, an optional struck-through old
 * price, an optional "new" badge and a company label tinted by seller. Every card is half the
 * screen wide. Tapping the image opens the product "url", through AppUtils.openBrowser when the
 * "webview" flag is set and through AppUtils.openUrl otherwise. bind keeps the webview flag in a
 * field, which the click handler reads at tap time.
 */
package all.messenger.video.holders;

import android.content.res.Resources;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.hindirhymes.my.hindibayrhymes.R;

import com.bumptech.glide.Glide;

import org.json.JSONObject;

public class ProductViewHolder extends RecyclerView.ViewHolder {
    private ImageView imageView;
    private TextView isNewView;
    private String name;
    private TextView nameView;
    private TextView oldPriceView;
    private TextView priceView;
    private TextView companyView;
    private Boolean webviewEnabled = false;


    public ProductViewHolder(View view) {
        super(view);
        // Each card's rl_product gets half the screen width; for example, 540 px on a screen 1080
        // px wide.
        view.findViewById(R.id.rl_product).getLayoutParams().width = all.messenger.video.util.AppUtils.getScreenWidth() / 2;
        this.imageView = (ImageView) view.findViewById(R.id.product_image);
        this.priceView = (TextView) view.findViewById(R.id.product_price);
        this.isNewView = (TextView) view.findViewById(R.id.is_new);
        this.nameView = (TextView) view.findViewById(R.id.product_name);
        this.oldPriceView = (TextView) view.findViewById(R.id.old_price);
        this.companyView = (TextView) view.findViewById(R.id.company);
        // The "new" badge starts hidden, and each bind shows or hides it.
        this.isNewView.setVisibility(View.GONE);
    }

    /**
     * Tints the background of the company label by seller. For example, "dreamstore_deals" fails
     * the first two checks and gets paytm_color, while "Amazon" gets company_color because of its
     * capital A.
     */
    public void applyCompanyColor(String str) {
        TextView textView;
        Resources resources;
        int colorRes;
        // Matching is by case-sensitive substring, and the first match wins. Any other company
        // gets the neutral company_color.
        if (str.contains("amazon")) {
            textView = this.companyView;
            resources = all.messenger.video.util.AppUtils.context.getResources();
            colorRes = R.color.amazon_color;
        } else if (str.contains("flipkart")) {
            textView = this.companyView;
            resources = all.messenger.video.util.AppUtils.context.getResources();
            colorRes = R.color.flipkart_color;
        } else if (str.contains("paytm") || str.contains("dreamstore")) {
            textView = this.companyView;
            resources = all.messenger.video.util.AppUtils.context.getResources();
            colorRes = R.color.paytm_color;
        } else {
            textView = this.companyView;
            resources = all.messenger.video.util.AppUtils.context.getResources();
            colorRes = R.color.company_color;
        }
        textView.setBackgroundColor(resources.getColor(colorRes));
    }

    public void bind(final JSONObject jSONObject, int position) {
        Glide.with(all.messenger.video.util.AppUtils.context).load(jSONObject.optString("image")).into(this.imageView);
        // optInt gives 0 when "price" is absent or not a number, so such a card reads " ₹: 0"; a
        // price of 499 reads " ₹: 499".
        int price = jSONObject.optInt("price");
        this.priceView.setText(" ₹: " + price);
        this.name = jSONObject.optString("name");
        this.nameView.setText(this.name);
        this.isNewView.setVisibility(jSONObject.optBoolean("is_new") ? View.VISIBLE : View.GONE);
        int oldPrice = jSONObject.optInt("old_price");
        TextView textView = this.oldPriceView;
        // OR-ing the flag in keeps the other paint flags.
        textView.setPaintFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        this.oldPriceView.setText(" ₹:  " + oldPrice);
        String optString = jSONObject.optString("company");
        // The color is picked from the raw value, before it is capitalized below.
        applyCompanyColor(optString);
        // An empty company stays empty, since substring(0, 1) would throw on it.
        String capitalized = optString.isEmpty() ? optString : optString.substring(0, 1).toUpperCase() + optString.substring(1);
        // For example, "flipkart" is shown as "Flipkart".
        this.companyView.setText(capitalized);
        // Kept in a field rather than captured, so the click handler reads whatever this holder's
        // latest bind set.
        this.webviewEnabled = Boolean.valueOf(jSONObject.optBoolean("webview", false));
        this.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ProductViewHolder.this.webviewEnabled.booleanValue()) {
                    // The "ad" flag, false when absent, goes to openBrowser along with the url and
                    // the name.
                    all.messenger.video.util.AppUtils.openBrowser(jSONObject.optString("url"), jSONObject.optString("name"), Boolean.valueOf(jSONObject.optBoolean("ad", false)));
                } else {
                    all.messenger.video.util.AppUtils.openUrl(jSONObject.optString("url"));
                }
            }
        });
        // The old price is shown only when "show_old" is true; otherwise the view is removed with
        // View.GONE, though its text and strike-through were still set above.
        if (Boolean.valueOf(jSONObject.optBoolean("show_old", false)).booleanValue()) {
            this.oldPriceView.setVisibility(View.VISIBLE);
        } else {
            this.oldPriceView.setVisibility(View.GONE);
        }
    }
}
