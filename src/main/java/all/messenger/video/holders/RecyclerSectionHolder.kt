/*
 * Binds one list section described by a JSON object. The object is read into a RecyclerConfig: its
 * type and spanCount choose the layout manager, its limit decides whether a Show More button
 * appears, and its data array fills the inner UniversalRecyclerView. The view tag remembers the
 * last bound section, so a repeated bind returns early. Show More either opens RecyclerActivity
 * with the whole section JSON or follows one of two configured links.
 */
package all.messenger.video.holders

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.hindirhymes.my.hindibayrhymes.R
import all.messenger.video.DeepLinkRouter
import all.messenger.video.RecyclerActivity
import all.messenger.video.models.RecyclerConfig
import all.messenger.video.universalRecycler.UniversalRecyclerAdapter
import all.messenger.video.universalRecycler.UniversalRecyclerView
import all.messenger.video.util.AppHelper
import all.messenger.video.util.AppUtils
import all.messenger.video.util.CatDataImporter
import com.google.gson.Gson
import org.json.JSONObject

class RecyclerSectionHolder<T>(
  itemView: View,
  items: ArrayList<JSONObject>?
) : RecyclerView.ViewHolder(itemView) {

  val recyclerView: UniversalRecyclerView = itemView.findViewById(R.id.unit_rv)

  fun bind(jsonObject: JSONObject) {
    // Holders are reused while scrolling, and a matching tag means this view already shows this
    // section, so the blocks are not cleared and reloaded. optString gives an empty string when
    // "tag" is missing.
    if (itemView.tag != null && itemView.tag == jsonObject.optString("tag")
    ) {
      // already bound, don't re-load
      return
    }

    recyclerView.clearBlocks()

    val recyclerConfig =
      Gson().fromJson(jsonObject.toString(), RecyclerConfig::class.java)
    recyclerView.clearBlocks()

    // -1 marks "no spanCount"; every grid branch swaps it for 4 columns.
    val numCols = if (recyclerConfig.spanCount != null) {
      recyclerConfig.spanCount
    } else {
      -1
    }

    // Type "g" with spanCount 3 gives a 3-column grid, and with no spanCount it gives 4 columns.
    // "gh" always uses 2 horizontal rows and ignores spanCount.
    when (recyclerConfig.type) {
      "h" // horizontal RV
      -> recyclerView.layoutManager =
        LinearLayoutManager(AppUtils.context, RecyclerView.HORIZONTAL, false)

      "g" // gridRv
      -> if (numCols == -1) {
        recyclerView.layoutManager = GridLayoutManager(AppUtils.context, 4)
      } else {
        recyclerView.layoutManager = GridLayoutManager(AppUtils.context, numCols)
      }

      "v" // vertical
      -> recyclerView.layoutManager = GridLayoutManager(AppUtils.context, 1)


      "s" // staggered
      -> {
        recyclerView.layoutManager =
          StaggeredGridLayoutManager(if (numCols == -1) 4 else numCols, RecyclerView.VERTICAL)
        recyclerView.setHasFixedSize(true)
      }

      "gh" ->

        recyclerView.layoutManager = GridLayoutManager(
          AppUtils.context, 2,
          RecyclerView.HORIZONTAL, false
        )


      else // default - grid
      -> {
        recyclerView.layoutManager = GridLayoutManager(AppUtils.context, if (numCols == -1) 4 else numCols)
      }
    }

    val limit = if (recyclerConfig.limit != null) {
      recyclerConfig.limit
    } else {
      0
    }
    val showAllLink = recyclerConfig.showAllLink
    val showAllLinkFallback = recyclerConfig.showAllDeepLink

    val showMoreButton = itemView.findViewById<TextView>(R.id.view_all)

    // A limit of 6 caps the adapter at 6 items and shows the button, while a missing or zero limit
    // passes -1 so every item shows. The adapter must already be a UniversalRecyclerAdapter, or
    // the cast throws.
    if (limit > 0) {
      // showing this recycler partially
      (recyclerView.adapter as UniversalRecyclerAdapter).setItemLimit(limit)
      showMoreButton.visibility = View.VISIBLE
      showMoreButton.text = if (recyclerConfig.showMoreText != null)
        recyclerConfig.showMoreText else "Show More"
    } else {
      // showing complete recycler view
      (recyclerView.adapter as UniversalRecyclerAdapter).setItemLimit(-1)
      showMoreButton.visibility = View.GONE
    }

    // Stored for the early-return check at the top of the next bind.
    itemView.tag = recyclerConfig.tag

    val jsonArray = jsonObject.optJSONArray("data")
    val data = AppHelper.toJsonObjectList(jsonArray)

    recyclerView.loadBlocks(data)
    // A fresh listener is made on each bind, so it carries this section's links and JSON rather
    // than those of an earlier binding.
    showMoreButton.setOnClickListener(ShowAllClickListener(showAllLink, showAllLinkFallback, jsonObject))
    val headerText = itemView.findViewById<TextView>(R.id.header_rv)

    if (recyclerConfig.header != null) {
      headerText.text = recyclerConfig.header
      headerText.visibility = View.VISIBLE
    } else {
      headerText.visibility = View.GONE
    }
  }

  private class ShowAllClickListener(
    private val showAllLink: String?,
    private val showAllLinkFallback: String?,
    private val jsonObject: JSONObject
  ) : View.OnClickListener {
    public override fun onClick(v: View?) {
      AppUtils.logEvent("show_all", "Clicked")
      // With no links, the full section opens in RecyclerActivity under the "data" extra. When
      // both links are set, showAllDeepLink wins and goes through DeepLinkRouter.
      if (AppHelper.isEmpty(showAllLink) && AppHelper.isEmpty(showAllLinkFallback)
      ) {
        val intent = Intent(AppUtils.context, RecyclerActivity::class.java)
        intent.putExtra("data", jsonObject.toString())
        AppUtils.context.startActivity(intent)
      } else if (AppHelper.isNotEmpty(showAllLinkFallback)) {
        DeepLinkRouter.handleUrl(showAllLinkFallback)
      } else {
        CatDataImporter.openLink(showAllLink)
      }
    }
  }


}
