/*
 * Opens NewsActivity for a tapped news row. It passes the row position as "pos" and the whole
 * block list as text under "data", then logs the open.
 */
package all.messenger.video.holders;

import all.messenger.video.NewsActivity;
import all.messenger.video.util.AnswersLogger;
import all.messenger.video.util.AppUtils;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

final class NewsClickListener implements View.OnClickListener {
    final int position;
    /**
     * ArrayList.toString wraps its elements in brackets and separates them with ", ". Since each
     * JSONObject prints as JSON, two blocks become text such as [{...}, {...}], a JSON array.
     */
    final ArrayList blocks;

    NewsClickListener(int position, ArrayList blocks) {
        this.position = position;
        this.blocks = blocks;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(AppUtils.context, NewsActivity.class);
        intent.putExtra("pos", this.position);
        intent.putExtra("data", this.blocks.toString());
        AnswersLogger.impl.logNewsView("News Open", "Clicked");
        AppUtils.getContext().startActivity(intent);
    }
}
