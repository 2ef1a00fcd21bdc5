/*
 * Fills one notification row from a JSON object. Gson maps the object to a NotificationEntity,
 * whose title, description and formatted date fill the text views, and Glide loads its image.
 * Tapping the row passes the entity to NotificationClickListener, which routes its deep link.
 */
package all.messenger.video.holders;

import all.messenger.video.room.noti_db.NotificationEntity;
import all.messenger.video.util.AppHelper;
import all.messenger.video.util.AppUtils;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.hindirhymes.my.hindibayrhymes.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.gson.Gson;

import org.json.JSONObject;

public final class NotificationViewHolder extends RecyclerView.ViewHolder {
    private final View containerView;
    private TextView descriptionView;
    private ImageView imageView;
    private TextView titleView;
    private TextView dateView;

    public NotificationViewHolder(View view) {
        super(view);
        this.containerView = view;
        this.titleView = (TextView) this.itemView.findViewById(R.id.notif_item_title);
        this.descriptionView = (TextView) this.itemView.findViewById(R.id.notif_item_desc);
        this.dateView = (TextView) this.itemView.findViewById(R.id.notif_item_date);
        this.imageView = (ImageView) this.itemView.findViewById(R.id.image_noti);
    }

    public final void bind(JSONObject jSONObject) {
        // The JSON is turned back into text and parsed by Gson, so its keys must match the
        // NotificationEntity fields; fields with no matching key keep their default values.
        NotificationEntity notificationEntity = new Gson().fromJson(jSONObject.toString(), NotificationEntity.class);
        this.titleView.setText(notificationEntity.getTitle());
        this.descriptionView.setText(notificationEntity.getDescription());
        this.dateView.setText(AppHelper.companion.formatDate(notificationEntity.getDate(), "dd MMM yyyy hh:mm aa"));
        // centerCrop fills the whole view and crops what overflows; the thumbnail pass below first
        // shows the image at half size.
        RequestBuilder<Drawable> requestBuilder = Glide.with(AppUtils.context).load(notificationEntity.getImageUrl()).centerCrop();
        requestBuilder.thumbnail(0.5f);
        requestBuilder.into(this.imageView);
        this.containerView.setOnClickListener(new NotificationClickListener(notificationEntity));
    }
}
