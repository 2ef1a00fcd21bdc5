/*
 * Turns a link string into one app action: handleUrl drops null or empty input, routeUrl pulls a
 * category type and a name out of the path, and dispatchLink picks the action. The query flags and
 * a packageId are checked first and win over the category. Unknown categories open a page tab or
 * the URL itself.
 */
package all.messenger.video

import android.net.Uri
import all.messenger.video.util.AppHelper
import all.messenger.video.util.AppUtils

object DeepLinkRouter {

  private fun dispatchLink(categoryType: String?, url: String?, realUrl: String) {
    val uri = Uri.parse(realUrl)

    // Query flags
    val inWebView = uri.getBooleanQueryParameter("in_web_view", false)
    val inChrome = uri.getBooleanQueryParameter("in_chrome", false)

    // Query params
    val packageId = uri.getQueryParameter("packageId")
    val appName = uri.getQueryParameter("name")
    val page = uri.getQueryParameter("page")

    // 1. Force open in WebView
    if (inWebView) {
      AppUtils.openBrowser(realUrl, appName, true)
      return
    }

    // 2. Force open in Chrome
    if (inChrome) {
      AppUtils.openUrl(realUrl)
      return
    }

    // 3. Open specific app if packageId exists
    if (packageId != null) {
      // Both flags passed here are always false, because their branches above have already
      // returned.
      AppUtils.openAppOrFallback(
        packageId,
        realUrl,
        appName,
        inChrome,// open in chrome
        inWebView // open in webview
      )
      return
    }

    // -----------------------------
    // 4. Standard deeplink handling
    // -----------------------------
    when (categoryType) {

      "promo" -> {
        AppUtils.rateApp(url, "")
      }

      "insta" -> AppUtils.openInstagram(url)

      "youtube" -> AppUtils.openYoutube(url)

      "rateus" -> AppUtils.openOwnPlayStoreListing()

      "category" -> AppUtils.openCategory(AppUtils.context, url)

      else -> {
        if (AppHelper.isNotEmpty(page)) {
          AppUtils.openTab(page)
        } else {
          AppUtils.openUrl(realUrl)
        }
      }
    }
  }

  private fun routeUrl(realUrl: String) {
    // Only lowercase schemes are stripped, and every occurrence in the string is removed, not just
    // the prefix.
    val newUrl = realUrl.replace("http://", "", false)
      .replace("https://", "", false)

    val parts = newUrl.split("[/]".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

    var type: String? = null
    var last: String? = null

    // With only a host segment, type and name both stay null, and dispatchLink falls to its
    // default branch.
    if (parts.size > 1) {
      // The type, like the name below, ends at its first '#', '!' or '?'.
      type = parts[1].split("[#!?]".toRegex())[0]
      last = parts[parts.size - 1]
    }

    var name: String? = null
    if (last != null) {
      val nameParts = last.split("[#!?]".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
      if (nameParts.isNotEmpty()) {
        name = nameParts[0]
      }
    }

    dispatchLink(type, name, realUrl)
  }

  fun handleUrl(url: String?) {
    if (AppHelper.isNotEmpty(url)) {
      routeUrl(url!!)
    }

  }
}
