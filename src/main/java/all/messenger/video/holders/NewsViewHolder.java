/*
 * Shows a news item with its headline, source and an image loaded with the true flag of loadImage.
 * The row gets a NewsClickListener carrying the row index and the full block list, so a tap opens
 * NewsActivity with every item and the tapped position.
 */
package all.messenger.video.holders;

import all.messenger.video.models.NewsItem;
import all.messenger.video.util.AppHelper;
import all.messenger.video.util.AppUtils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.hindirhymes.my.hindibayrhymes.R;

import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONObject;

public final class NewsViewHolder extends RecyclerView.ViewHolder {
    private final View itemView;
    private TextView headlineView;
    private TextView sourceView;
    private ImageView iconView;

    public NewsViewHolder(View view) {
        super(view);
        this.itemView = view;
        View headline = this.itemView.findViewById(R.id.news_headline);
        this.headlineView = (TextView) headline;
        View source = this.itemView.findViewById(R.id.news_source);
        this.sourceView = (TextView) source;
        View icon = this.itemView.findViewById(R.id.news_icon);
        this.iconView = (ImageView) icon;
    }

    /**
     * i is passed on as the "pos" extra, so it is meant to be jsonObject's index within blocks. A
     * new Gson parses the block into a NewsItem on every bind.
     */
    public final void bind(JSONObject jsonObject, int i, ArrayList<JSONObject> blocks) {
        Gson gson = new Gson();
        String json = jsonObject.toString();
        NewsItem newsItem = gson.fromJson(json, NewsItem.class);
        this.headlineView.setText(newsItem.getTitle());
        this.sourceView.setText(newsItem.getSource());
        AppHelper.AppHelperCompanion appHelperCompanion = AppHelper.companion;
        Context context = AppUtils.getContext();
        appHelperCompanion.loadImage(context, newsItem.getImage(), this.iconView, true);
        this.itemView.setOnClickListener(new NewsClickListener(i, blocks));
    }
}
