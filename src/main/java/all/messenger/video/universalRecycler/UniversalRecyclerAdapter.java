/*
 * Renders a list of JSON blocks in a RecyclerView. A block's view type is the index of its ty in
 * TYPES. onCreateViewHolder maps that index back to a layout and holder, and onBindViewHolder
 * casts the holder to the same class to bind the JSON. The two switches must stay in step with
 * each other and with TYPES, or a holder would be cast to the wrong class. Some holders are given
 * the adapter or the block list itself. An item limit can cap how many blocks are shown without
 * changing the list.
 */
package all.messenger.video.universalRecycler;

import all.messenger.video.holders.AdBlockViewHolder;
import all.messenger.video.holders.AdViewHolder;
import all.messenger.video.holders.AppAdViewHolder;
import all.messenger.video.holders.AppViewHolder;
import all.messenger.video.holders.AppViewHolder2;
import all.messenger.video.holders.AppViewHolder3;
import all.messenger.video.holders.ButtonViewHolder;
import all.messenger.video.holders.CategoryViewHolder;
import all.messenger.video.holders.CategoryViewHolder2;
import all.messenger.video.holders.GradientCategoryViewHolder;
import all.messenger.video.holders.NativeAdViewHolder;
import all.messenger.video.holders.NewsViewHolder;
import all.messenger.video.holders.NotificationViewHolder;
import all.messenger.video.holders.PlaceholderViewHolder;
import all.messenger.video.holders.ProductViewHolder;
import all.messenger.video.holders.PromoViewHolder;
import all.messenger.video.holders.RecyclerSectionHolder;
import all.messenger.video.holders.UnitViewHolder;
import all.messenger.video.models.AppResponse;
import all.messenger.video.network.ResponseCallback;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.hindirhymes.my.hindibayrhymes.R;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

/**
 * Shows JSON blocks, each by the holder its "ty" names. An unknown ty gets an empty placeholder.
 */
public class UniversalRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** The view type of a block is its ty's index here, -1 for any other ty. */
    private static final List<String> TYPES = Arrays.asList("cat", "cat2", "grad", "app", "app2", "app3",
            "app_ad", "native", "ad", "ad_block", "promo", "product", "button", "pager", "news", "noti", "rv");

    /**
     * Replaced rather than changed by loadBlocks and clearBlocks. getBlocks hands out this live
     * list, so changes made through it show only after refreshBlocks.
     */
    private ArrayList<JSONObject> blocks = new ArrayList<>();
    /**
     * -1 means no limit. getItemCount treats zero and any negative value the same way.
     */
    private int itemLimit = -1;

    public UniversalRecyclerAdapter(UniversalRecyclerView recyclerView) {
    }

    /**
     * Replaces the shown blocks with a copy of the list. No holder takes the screen type or the
     * callbacks.
     */
    public void loadBlocks(String screenType, List<JSONObject> blocks, ResponseCallback callback,
            ResponseCallback actionCallback) {
        // Copying keeps later changes to the caller's list away from the adapter, and null gives
        // an empty list.
        this.blocks = blocks == null ? new ArrayList<JSONObject>() : new ArrayList<>(blocks);
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, not a copy.
     */
    public ArrayList<JSONObject> getBlocks() {
        return blocks;
    }

    /**
     * Drops every block but keeps the current item limit.
     */
    public void clearBlocks() {
        blocks = new ArrayList<>();
        notifyDataSetChanged();
    }

    /**
     * For callers that changed blocks in place, for example through getBlocks.
     */
    public void refreshBlocks() {
        notifyDataSetChanged();
    }

    /**
     * -1 shows every block; a positive limit shows at most that many.
     */
    public void setItemLimit(int limit) {
        itemLimit = limit;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Example: limit 3 with 5 blocks shows 3, limit 3 with 2 blocks shows 2, and limit 0 or -1
        // shows all 5.
        return itemLimit > 0 ? Math.min(itemLimit, blocks.size()) : blocks.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: ty "app3" is at index 5, so its view type is 5. A missing ty reads as an empty
        // string and gives -1, so all unknown blocks share one view type and recycle the same
        // placeholder holders.
        return TYPES.indexOf(blocks.get(position).optString("ty"));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A negative type maps to the empty string, so the switch falls to the placeholder instead
        // of indexing TYPES with -1.
        String ty = viewType < 0 ? "" : TYPES.get(viewType);
        switch (ty) {
            case "cat":
                // cat and cat2 share a layout and differ only in their holder class.
                return new CategoryViewHolder(inflate(parent, R.layout.item_category));
            case "cat2":
                return new CategoryViewHolder2(inflate(parent, R.layout.item_category));
            case "grad":
                return new GradientCategoryViewHolder(inflate(parent, R.layout.item_gradient_category));
            case "app":
                return new AppViewHolder(inflate(parent, R.layout.item_app), this);
            case "app2":
                return new AppViewHolder2(inflate(parent, R.layout.item_app));
            case "app3":
                return new AppViewHolder3(inflate(parent, R.layout.item_app_top));
            case "app_ad":
                return new AppAdViewHolder(inflate(parent, R.layout.item_app_ad));
            case "native":
                return new NativeAdViewHolder(inflate(parent, R.layout.item_native_ad), this);
            case "ad":
                return new AdViewHolder(inflate(parent, R.layout.item_ad));
            case "ad_block":
                return new AdBlockViewHolder(inflate(parent, R.layout.item_ad_block));
            case "promo":
                return new PromoViewHolder(inflate(parent, R.layout.item_promo));
            case "product":
                return new ProductViewHolder(inflate(parent, R.layout.item_product));
            case "button":
                return new ButtonViewHolder(inflate(parent, R.layout.item_button));
            case "pager":
                return new UnitViewHolder(inflate(parent, R.layout.item_unit_pager));
            case "news":
                return new NewsViewHolder(inflate(parent, R.layout.item_news));
            case "noti":
                return new NotificationViewHolder(inflate(parent, R.layout.item_notification));
            case "rv":
                return new RecyclerSectionHolder<Object>(inflate(parent, R.layout.item_section), blocks);
            default:
                return new PlaceholderViewHolder(inflate(parent, R.layout.item_placeholder));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        JSONObject json = blocks.get(position);
        // The type is worked out again from the block, not read from the holder. It matches the
        // holder built for this position as long as the block's ty is unchanged since then.
        int viewType = getItemViewType(position);
        String ty = viewType < 0 ? "" : TYPES.get(viewType);
        switch (ty) {
            case "cat":
                ((CategoryViewHolder) holder).bind(json, position);
                break;
            case "cat2":
                ((CategoryViewHolder2) holder).bind(json, position);
                break;
            case "grad":
                ((GradientCategoryViewHolder) holder).bind(json, position);
                break;
            case "app":
                ((AppViewHolder) holder).bind(json, position);
                break;
            // app2 is the only type bound to a Gson-mapped AppResponse instead of the raw JSON,
            // and a new Gson is built for every bind.
            case "app2":
                ((AppViewHolder2) holder).bind(new Gson().fromJson(json.toString(), AppResponse.class));
                break;
            case "app3":
                ((AppViewHolder3) holder).bind(json, position);
                break;
            case "app_ad":
                ((AppAdViewHolder) holder).bind(json);
                break;
            case "native":
                ((NativeAdViewHolder) holder).bind(json, position);
                break;
            case "ad":
                ((AdViewHolder) holder).bind(json);
                break;
            case "ad_block":
                ((AdBlockViewHolder) holder).bind(json);
                break;
            case "promo":
                ((PromoViewHolder) holder).bind(json, position);
                break;
            case "product":
                ((ProductViewHolder) holder).bind(json, position);
                break;
            case "button":
                ((ButtonViewHolder) holder).bind(json, position);
                break;
            case "pager":
                ((UnitViewHolder) holder).bind(json);
                break;
            case "news":
                ((NewsViewHolder) holder).bind(json, position, blocks);
                break;
            case "noti":
                ((NotificationViewHolder) holder).bind(json);
                break;
            case "rv":
                ((RecyclerSectionHolder<?>) holder).bind(json);
                break;
            default:
                ((PlaceholderViewHolder) holder).bindPlaceholder();
                break;
        }
    }

    private static View inflate(ViewGroup parent, int layout) {
        // Inflated with attachToRoot false so RecyclerView attaches the view itself, while the
        // parent still supplies the layout params.
        return LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
    }
}
