/*
 * A row holder with no views or fields of its own and an empty bind, so such a row shows only its
 * inflated layout.
 */
package all.messenger.video.holders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class PlaceholderViewHolder extends RecyclerView.ViewHolder {
    public PlaceholderViewHolder(View view) {
        super(view);
    }

    public final void bindPlaceholder() {
    }
}
