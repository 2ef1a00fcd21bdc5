/*
 * Hosts the app's main screen: a tabbed ViewPager built from remote tab config, a side navigation
 * drawer, a toolbar menu, and an exit dialog that may show an interstitial ad first. onCreate
 * builds the pager and tabs, then calls initializeScreen, which colours the chrome, wires the
 * drawer and ad manager, fills the drawer menu and handles the launch intent's extras.
 * Notification extras, deep links and tab positions from later intents come through onNewIntent
 * into the same handleIntentExtras. QR scans start from the drawer, pass through a camera and
 * storage permission check, and come back in onActivityResult, where the decoded text is shown in
 * a dialog, opened as a link or handed off as a UPI intent.
 */
package all.messenger.video.activities

import all.messenger.video.AnalyticsApplication
import all.messenger.video.AppInitializer
import all.messenger.video.CustomActivity
import all.messenger.video.DeepLinkRouter
import all.messenger.video.FactsActivity
import all.messenger.video.ThankYouActivity
import all.messenger.video.config.RemoteConfigManager
import all.messenger.video.adapter.TabPagerAdapter
import all.messenger.video.ads.AdCallback
import all.messenger.video.ads.AdManager
import all.messenger.video.ads.InterstitialAdvertiser
import all.messenger.video.room.noti_db.NotiDatabase
import all.messenger.video.room.noti_db.NotificationEntity
import all.messenger.video.util.AnswersLogger
import all.messenger.video.util.AppHelper
import all.messenger.video.util.AppUtils
import all.messenger.video.util.CatDataImporter
import all.messenger.video.util.ErrorLogger
import all.messenger.video.util.InAppMessageHandler
import all.messenger.video.util.NotificationStore
import all.messenger.video.util.PermissionHelper
import all.messenger.video.util.UserPrefs

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.StrictMode
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.URLUtil
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.viewpager.widget.ViewPager

import app.hindirhymes.my.hindibayrhymes.R

import com.blikoon.qrcodescanner.QrCodeActivity
import com.crashlytics.android.Crashlytics
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.InstanceIdResult
import com.google.firebase.inappmessaging.FirebaseInAppMessaging

/**
 * Acts as its own drawer listener, so onNavigationItemSelected receives every drawer tap once
 * initializeScreen has registered it.
 */
class HomeScreenTabActivity : AppCompatActivity(),
    NavigationView.OnNavigationItemSelectedListener {

    /**
     * Assigned in initializeScreen; updateNavMenu reads its menu, so that call has to come after
     * this is set.
     */
    private var navigationView: NavigationView? = null
    /**
     * Filled by AdManager.getInstance in initializeScreen and read by the exit dialog buttons;
     * stays null until then, and both buttons check for that.
     */
    var adManager: InterstitialAdvertiser? = null
        private set

    /**
     * Holds the latest QR result dialog so onDestroy can dismiss it before the window goes away.
     */
    private var resultDialog: AlertDialog? = null
    private val recentItems = ArrayList<String>()
    private var tabLayout: TabLayout? = null
    private var pagerAdapter: TabPagerAdapter? = null
    private var viewPager: ViewPager? = null
    /**
     * Shared by the three places that launch the scanner, so onActivityResult can tell their
     * results apart.
     */
    private val QR_REQUEST_CODE = 103
    var THANK_YOU_REQUEST_CODE = 101
        private set
    private val TAG = "QRCODE"


    /**
     * Inflates the exit layout into a dialog stretched to full width. OK either plays an
     * interstitial and then moves to the thank-you screen, or leaves at once. Cancel only closes
     * the dialog, playing an ad first if one is ready.
     */
    private fun showExitDialog(mainContent: ViewGroup) {
        val exitConfirmationView =
            LayoutInflater.from(this).inflate(R.layout.custom_dialog, mainContent, false)
        val exitDialog = Dialog(this)
        // The cast throws ClassCastException unless the root of custom_dialog is a LinearLayout.
        exitDialog.setContentView(exitConfirmationView as LinearLayout)
        val lp = WindowManager.LayoutParams()
        val window = exitDialog.window
        // Copies the current window attributes so that only width and height change and the other
        // dialog settings stay as they are.
        if (window != null) {
            lp.copyFrom(window.attributes)
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            window.attributes = lp
        }
        exitDialog.show()
        val confirmDesc = exitConfirmationView.findViewById<TextView>(R.id.textView_title)
        confirmDesc.setText(R.string.exit_confiramtion)
        val okButton = exitConfirmationView.findViewById<TextView>(R.id.next_button)
        val cancelButton = exitConfirmationView.findViewById<TextView>(R.id.cancel_button)
        okButton.setOnClickListener {
            exitDialog.dismiss()


            // With an ad ready, leaving waits for onAdClosed. With no ad, super.onBackPressed
            // skips this class's override, so the exit dialog does not open again and the activity
            // closes the normal way.
            if (this.adManager != null && this.adManager?.isAdReady()!!) {
                this.adManager?.showInterstitial(object : AdCallback {
                    override fun onAdLoaded() {

                    }

                    override fun onAdClosed() {
                        val thankYouActivity =
                            Intent(this@HomeScreenTabActivity, ThankYouActivity::class.java)
                        startActivityForResult(thankYouActivity, THANK_YOU_REQUEST_CODE)
                        finish()
                    }

                    override fun onAdClicked() {}
                })
            } else {
                super.onBackPressed()
            }
        }
        // Cancel keeps the user on the screen. A ready ad still plays, with no callback, so
        // nothing follows when it closes.
        cancelButton.setOnClickListener {
            exitDialog.dismiss()
            if (this@HomeScreenTabActivity.adManager != null && adManager?.isAdReady()!!) {
                adManager?.showInterstitial(null)
            }
        }
    }

    /**
     * Sets the two promo items from the nav promo config. For example, a config with one entry
     * makes app 1 visible with that entry's name and hides app 2. With zero entries both are
     * hidden.
     */
    private fun updateNavMenu() {
        val menu = this.navigationView?.menu
        val menuConfig = RemoteConfigManager.navAppPromoConfig(this)
        val appSize = menuConfig.data.size
        val app1 = menu?.findItem(R.id.app_1_nav)
        val app2 = menu?.findItem(R.id.app_2_nav)
        val adFree = menu?.findItem(R.id.ad_free)
        val contactUs = menu?.findItem(R.id.contact_us)

        if (appSize > 0) {
            val appResponse = menuConfig.data[0]
            app1?.isVisible = true
            app1?.title = appResponse.name
            if (appSize > 1) {
                val app2Response = menuConfig.data[1]
                app2?.title = app2Response.name
                app2?.isVisible = true
            } else {
                val app2MenuItem = menu?.findItem(R.id.app_2_nav)
                app2MenuItem?.isVisible = false
            }
        } else {
            app1?.isVisible = false
            app2?.isVisible = false

        }

        // Checked after the size branches so that a disabled config hides both items, whatever the
        // entry count.
        if (!menuConfig.enabled) {
            app1?.isVisible = false
            app2?.isVisible = false

        }
        // When the in-app flag is set, the ad-free item is hidden and contact us is shown. When it
        // is clear, contact us is hidden and ad-free appears only if isInPurchase is true.
        val hideAdsForCountry = UserPrefs.companion.getInAppFlag(this)

        adFree?.setVisible(RemoteConfigManager.isInPurchase(this) && !hideAdsForCountry)
        contactUs?.setVisible(hideAdsForCountry)

    }

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
    }


    private fun trackIapClick() {
        AppUtils.logEvent("IAP", "IAP Clicked")
    }

    /**
     * From Android M on, both camera and external-storage read permission must be held. If either
     * is missing, the helper asks for both and onRequestPermissionsResult starts the scan later.
     * Before M these permissions are granted at install, so the scanner opens at once.
     */
    private fun startQrScan() {
        AppUtils.logEvent("QR Code", "Clicked")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!PermissionHelper.hasPermission(Manifest.permission.CAMERA) ||
                !PermissionHelper.hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
            ) {
                PermissionHelper.showPermissionDeniedDialog(
                    "Permission required to access camera to scan QR Code click on ALLOW in next dialog",
                    arrayOf(
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ), PermissionHelper.permissionRequestCode
                )
            } else {
                val scanIntent = Intent(
                    this,
                    QrCodeActivity::class.java
                )
                startActivityForResult(scanIntent, QR_REQUEST_CODE)
            }
        } else {
            val scanIntent = Intent(
                this,
                QrCodeActivity::class.java
            )
            startActivityForResult(scanIntent, QR_REQUEST_CODE)
        }
        // Logged on every call, including calls that only brought up the permission prompt.
        AnswersLogger.impl.logCustomEvent("QR Code Clicked")
    }

    /**
     * Each branch runs its action and logs to both analytics sinks. The drawer then closes for any
     * item, handled or not, and returning true marks the item as selected.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val menuConfig = RemoteConfigManager.navAppPromoConfig(this)
        when (item.itemId) {
            R.id.action_games_nav -> {
                // Moves the pager to page index 1; the page that sits there depends on the tab
                // config order.
                viewPager?.currentItem = 1
                AnswersLogger.impl.logCustomEvent("Side - Games")
                AppUtils.logEvent("Side Navigation Open", "Games")
            }
            R.id.action_qr_nav -> {
                startQrScan()
                AnswersLogger.impl.logCustomEvent("Side - QR Code")
                AppUtils.logEvent("Side Navigation Open", "Qr Code")
            }
            R.id.ad_free -> {
                trackIapClick()
                AnswersLogger.impl.logCustomEvent("Side - InAppPurchase")
                AppUtils.logEvent("Side - InAppPurchase", "Clicked")
            }
            R.id.app_1_nav -> {

                AnswersLogger.impl.logCustomEvent("Side - App 1")
                AppUtils.logEvent("Side Navigation Open", "App 1")
                // Indexes the first config entry. This item is only visible when updateNavMenu
                // found at least one entry.
                AppHelper.handleAppResponse(menuConfig.data[0], null, "Side Navigation")
            }
            R.id.app_2_nav -> {
                AnswersLogger.impl.logCustomEvent("Side - App 2")
                AppUtils.logEvent("Side Navigation Open", "App 2")
                // Needs a second entry, which is the case under which updateNavMenu shows this
                // item.
                AppHelper.handleAppResponse(menuConfig.data[1], null, "Side Navigation")
            }
            R.id.daily_fact_nav -> {
                startActivity(Intent(this, FactsActivity::class.java))
                AnswersLogger.impl.logCustomEvent("Side - Daily Facts")
                AppUtils.logEvent("Side Navigation Open", "Facts")
            }
            R.id.notification_nav -> {
                val notiIntent = CustomActivity.newNotificationsIntent(this)
                startActivity(notiIntent)
                AnswersLogger.impl.logCustomEvent("Side - Notifications")
                // Logs how many notifications are stored in the Room table when the list is
                // opened.
                AnswersLogger.impl.logSavedNotificationId(
                    NotiDatabase.getDatabase(this)!!.notiDao().count
                )
                AppUtils.logEvent("Side Navigation Open", "Notifications")
            }
            R.id.rate_us_nav -> {
                AnswersLogger.impl.logCustomEvent("Side - Rate Us Clicked")
                AppUtils.openOwnPlayStoreListing()
                AppUtils.logEvent("Side Navigation Open", "Rate Us")

            }
            R.id.share_nav -> {
                AnswersLogger.impl.logAppShare()
                AnswersLogger.impl.logCustomEvent("Side - Share ")
                AppUtils.shareApp(AppUtils.context)
                AppUtils.logEvent("Side Navigation Open", "Share App")

            }
            R.id.contact_us -> {
                AppUtils.sendFeedbackEmail("contact@mail.example")
                AnswersLogger.impl.logCustomEvent("Side - Contact Us")
                AppUtils.logEvent("Side - Contact Us", "Clicked")

            }
            R.id.policy_nav -> {
                AnswersLogger.impl.logCustomEvent("Side - Policy ")

                // The policy link comes from the same promo config object as the app entries.
                CatDataImporter.openLink(menuConfig.policyUrl)

            }

        }

        val drawer = findViewById<DrawerLayout>(R.id.drawer_layout)
        drawer.closeDrawer(GravityCompat.START)
        return true
    }

    /**
     * Works in three separate steps on the extras. It stores a notification when both title and
     * text are present, routes any deep link, and selects a tab. An intent with no extras bundle
     * returns before any step.
     */
    fun handleIntentExtras(p_intent: Intent?) {

        if (p_intent == null) return
        val mExtras = p_intent.extras ?: return

        val title = p_intent.getStringExtra("title")
        // Both title and text must be non-empty to save, which is why the later !! on both is
        // reached only here. The entry gets type "noti", the optional image and deep link, and the
        // current time in milliseconds.
        if (AppHelper.isNotEmpty(title) && AppHelper.isNotEmpty(p_intent.getStringExtra("text"))) {

            val body = p_intent.getStringExtra("text")
            val image = p_intent.getStringExtra("image")

            val deepLink: String? = mExtras.getString("deep_link")
            val timestamp = System.currentTimeMillis()
            val model = NotificationEntity(
                title!!,
                body!!, "noti", image, deepLink, timestamp
            )
            NotificationStore.store.saveNotification(this@HomeScreenTabActivity, model)
        }

        // Routing does not depend on the save above, so a deep link with no title or text is still
        // followed.
        if (mExtras.containsKey("deep_link")) {
            DeepLinkRouter.handleUrl(mExtras.getString("deep_link"))
        }

        if (mExtras.containsKey("tab_position")) {

            val position: Int = mExtras.getInt("tab_position")
            // Positions beyond the page count fall back to the first page. With 3 pages, position
            // 2 selects page 2 and position 5 selects page 0. If the pager is null the count is 0,
            // so the else branch runs, and its safe call does nothing.
            if (position < (viewPager?.adapter?.count ?: 0)) {
                viewPager?.currentItem = position
            } else {
                viewPager?.currentItem = 0
            }
        }

    }

    /**
     * Only the OK branch handles the thank-you and QR results. Any other result code goes to the
     * scanner's decode-error check.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == THANK_YOU_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
                finish()
            }
            //if the intent is from QR CODE
            if (requestCode == QR_REQUEST_CODE) {
                if (intent == null) {
                    return
                }

                //Getting the passed result
                val result = intent.getStringExtra("com.blikoon.qrcodescanner.got_qr_scan_relult")
                Log.d(TAG, "Have scan result in your app activity :$result")
                resultDialog = AlertDialog.Builder(this).create()
                resultDialog?.setTitle("Scan result")
                resultDialog?.setMessage(result)
                AnswersLogger.impl.logQrCodeResult(result!!)
                AppUtils.logEvent("QR Code", "Scanned")
                if (URLUtil.isValidUrl(result)) {
                    resultDialog?.setButton(
                        AlertDialog.BUTTON_NEUTRAL, "Open Link",
                        OpenLinkListener(
                            result
                        )
                    )
                    resultDialog?.show()
                } else {
                    // If no app can handle the UPI intent, startActivity throws, and the catch
                    // shows the result dialog with an OK button instead.
                    if (result.startsWith("upi://")) {
                        try {
                            val upiIntent = Intent(Intent.ACTION_VIEW)
                            upiIntent.data = Uri.parse(result)
                            startActivity(upiIntent)

                            // Returning here skips the dialog, because another app has taken over.
                            return
                        } catch (e: Exception) {
                            resultDialog?.setButton(
                                AlertDialog.BUTTON_NEUTRAL,
                                "OK",
                                UpiErrorDismissListener
                            )
                        }

                    } else {
                        resultDialog?.setButton(
                            AlertDialog.BUTTON_NEUTRAL,
                            "OK",
                            UpiMissingDismissListener
                        )
                    }
                    resultDialog?.show()
                }

            }
        } else {
            // Reached for cancelled or failed results of any request code, the thank-you screen
            // included.
            Log.d(TAG, "COULD NOT GET A GOOD RESULT.")
            if (intent == null) {
                return
            }
            //Getting the passed result
            val result = intent.getStringExtra("com.blikoon.qrcodescanner.error_decoding_image")
            // Only the scanner's decode-error extra brings up a dialog. A result without it, such
            // as a plain cancel, shows nothing.
            if (result != null) {
                val ad = AlertDialog.Builder(this).create()
                ad.setTitle("Scan Error")
                ad.setMessage("QR Code could not be scanned")
                ad.setButton(
                    AlertDialog.BUTTON_NEUTRAL,
                    "OK", ScanErrorDismissListener
                )
                ad.show()
            }

        }

    }

    /**
     * Keeps the scanned URL so the dialog button can open it through CatDataImporter and then
     * close the dialog.
     */
    private class OpenLinkListener(val url: String) : DialogInterface.OnClickListener {

        override fun onClick(dialog: DialogInterface, which: Int) {
            CatDataImporter.openLink(url)
            dialog.dismiss()
        }
    }

    /**
     * Back closes an open drawer first. Otherwise it asks for confirmation, and the activity
     * closes only through the dialog's OK path.
     */
    override fun onBackPressed() {
        val drawer = findViewById<DrawerLayout>(R.id.drawer_layout)
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START)
        } else {
            val mainContent = findViewById<CoordinatorLayout>(R.id.main_content)
            showExitDialog(mainContent)

        }

    }

    /**
     * The content view must be set before any findViewById. The tab config read here is used both
     * to build the adapter and inside the tab listener, so tab positions and config entries share
     * one order.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.tab_activity)
        AppUtils.setContext(this)
        recentItems.add(RemoteConfigManager.getNewsConfig(this).news_headline)
        setupToolbar()

        tabLayout = findViewById(R.id.tab_layout)
        this.viewPager = findViewById(R.id.view_pager)
        val config = RemoteConfigManager.getTabConfig(this)
        pagerAdapter =
            TabPagerAdapter(supportFragmentManager, config)
        // For example, a config with exactly one tab hides the tab strip and leaves just the
        // single page.
        tabLayout?.visibility = if (config.data.size == 1) {
            View.GONE
        } else {
            View.VISIBLE
        }
        val appBar = findViewById<AppBarLayout>(R.id.appbar)

        viewPager?.adapter = pagerAdapter
        tabLayout?.setupWithViewPager(viewPager)
        tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

            }

            // Each selection reports a screen name built from the entry's name plus " Screen". The
            // app bar collapses for entries whose is_collapsed is true and expands for the rest.
            override fun onTabSelected(tab: TabLayout.Tab) {
                AnalyticsApplication.getAnalytics().setCurrentScreen(
                    this@HomeScreenTabActivity, config.data[tab.position].name + " Screen", null /* class override */
                )
                appBar.setExpanded(!config.data[tab.position].is_collapsed)
            }

        })

        CatDataImporter.importCatResponses(this)
        initializeScreen(savedInstanceState)

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_scrolling, menu)

        return true
    }

    /**
     * Dismissing the QR dialog here keeps it from outliving the activity's window. Any exception
     * is logged rather than thrown, so super.onDestroy still runs.
     */
    override fun onDestroy() {
        try {
            if (resultDialog != null) {
                resultDialog?.dismiss()
                resultDialog = null
            }
        } catch (e: Exception) {
            ErrorLogger.logException(e)
        }

        super.onDestroy()

    }

    /**
     * Handles intents delivered to this running instance, which onCreate does not see, through the
     * same handleIntentExtras path as the launch intent.
     */
    override fun onNewIntent(p_Intent: Intent) {
        super.onNewIntent(p_Intent)
        handleIntentExtras(p_Intent)

    }

    /**
     * Toolbar actions mirror parts of the drawer. Unmatched ids go to the superclass, which
     * handles things such as the home button.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_noti -> {
                val notiIntent = CustomActivity.newNotificationsIntent(this)

                startActivity(notiIntent)
                AnswersLogger.impl.logSavedNotificationId(
                    NotiDatabase.getDatabase(this)!!.notiDao().count
                )
                return true
            }
            R.id.action_rateus -> {
                AnswersLogger.impl.logCustomEvent("Rate Us Clicked")
                AppUtils.openOwnPlayStoreListing()
                return true
            }
            R.id.action_share -> {
                AnswersLogger.impl.logAppShare()
                AppUtils.shareApp(AppUtils.context)
                return true
            }
            R.id.ad_free_top -> {
                AnswersLogger.impl.logCustomEvent("Ad Free Clicked")
                trackIapClick()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }


    /**
     * The notification icon shows only when the table holds at least one row. If the database is
     * null, the icon keeps its inflated visibility. The ad-free action follows the same rule as
     * the drawer item.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val notiItem = menu.findItem(R.id.action_noti)
        if (NotiDatabase.getDatabase(this) != null)
            notiItem.isVisible = NotiDatabase.getDatabase(this)!!.notiDao().count > 0
        val hideAdsForCountry = UserPrefs.companion.getInAppFlag(this)
        val adFree = menu.findItem(R.id.ad_free_top)
        adFree?.setVisible(RemoteConfigManager.isInPurchase(this) && !hideAdsForCountry)


        return true
    }

    /**
     * Launches the scanner whenever both permissions are now held, whatever the request code, so a
     * grant from the QR prompt goes straight on to scanning.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (PermissionHelper.hasPermission(Manifest.permission.CAMERA) &&
            PermissionHelper.hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
        ) {
            val scanIntent = Intent(
                this,
                QrCodeActivity::class.java
            )
            startActivityForResult(scanIntent, QR_REQUEST_CODE)
        }
    }

    /**
     * Points AppUtils at this activity again after a return from another screen, since calls such
     * as shareApp use AppUtils.context.
     */
    override fun onResume() {
        super.onResume()
        AppUtils.setContext(this)
    }

    /**
     * invalidateOptionsMenu makes onPrepareOptionsMenu run again, so the notification icon
     * reflects the current row count whenever the screen becomes visible. The pager adapter is
     * also told to refresh its pages.
     */
    override fun onStart() {
        super.onStart()
        invalidateOptionsMenu()
        pagerAdapter?.notifyDataSetChanged()
    }

    override fun onStop() {
        super.onStop()
        Crashlytics.log("onStop ->" + HomeScreenTabActivity::class.java.simpleName)
    }

    /**
     * Sets the toolbar colour from the remote key "toolbar_color", or a fixed default when it is
     * empty, and applies it to the toolbar, the status bar, the tabs and the drawer header. It
     * then wires in-app messaging, ads, the drawer toggle and the drawer menu.
     */
    fun initializeScreen(savedInstanceState: Bundle?) {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        FirebaseInAppMessaging.getInstance().setMessagesSuppressed(false)

        supportActionBar!!.setDisplayShowTitleEnabled(false)
        toolbar.title = getString(R.string.app_name)

        AppInitializer.initialize(this)

        var titleColor = RemoteConfigManager.ensureRemoteConfig(this).getString("toolbar_color")

        // Color.parseColor throws IllegalArgumentException on a malformed string, so the remote
        // value has to be a parseable colour.
        if (AppHelper.isEmpty(titleColor)) {
            titleColor = "#3BB9FF"
        }

        if (AppHelper.isNotEmpty(titleColor)) {
            toolbar.setBackgroundColor(Color.parseColor(titleColor))
            // The status bar colour API exists only from Lollipop on, and it takes effect only
            // with the draws-system-bar-backgrounds flag set.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val window = window
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.statusBarColor = Color.parseColor(titleColor)
            }
            this.findViewById<TabLayout>(R.id.tab_layout)
                .setBackgroundColor(Color.parseColor(titleColor))
        }


        FirebaseInAppMessaging.getInstance().addClickListener(
            InAppMessageHandler()
        )
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
            val policy = StrictMode
                .ThreadPolicy.Builder().permitAll().build()
            StrictMode.setThreadPolicy(policy)
        }

        adManager = AdManager.getInstance(true)
        // A long press on the toolbar asks Firebase for the instance ID and logs its token when
        // the lookup succeeds.
        toolbar.setOnLongClickListener(InstanceIdLongClickListener)

        val mainActivity = this
        val drawer = findViewById<DrawerLayout>(R.id.drawer_layout)
        // The toggle ties the toolbar's navigation icon to the drawer, and syncState sets the icon
        // to match whether the drawer is open.
        val toggle = ActionBarDrawerToggle(
            mainActivity, drawer, toolbar, R.string.navigation_drawer_open,
            R.string.navigation_drawer_close
        )
        drawer.addDrawerListener(toggle)
        toggle.syncState()

        this.navigationView = findViewById(R.id.nav_view)
        this.navigationView?.setNavigationItemSelectedListener(mainActivity)
        // A null tint list keeps each menu icon's own colours instead of a single theme tint.
        this.navigationView?.itemIconTintList = null
        // Index 0 is the first header view that NavigationView inflated.
        val headerLayout = this.navigationView?.getHeaderView(0)
        val headerContainer =
            headerLayout?.findViewById<LinearLayout>(R.id.navigation_header_container)
        headerContainer?.setBackgroundColor(Color.parseColor(titleColor))

        updateNavMenu()
        // This must run after the pager adapter is set in onCreate, so that "tab_position" is
        // checked against the real page count. Later intents arrive through onNewIntent instead,
        // and a screen recreated from saved state has already handled its launch intent.
        if (savedInstanceState == null) {
            handleIntentExtras(intent)
        }

    }

    /**
     * Returns false so the long press is not consumed. The token is logged later, on the task's
     * success callback.
     */
    private object InstanceIdLongClickListener : View.OnLongClickListener {
        override fun onLongClick(v: View): Boolean {
            val instance = FirebaseInstanceId.getInstance()
            val task = instance.instanceId
            task.addOnSuccessListener(TokenLogListener)
            return false
        }

        private object TokenLogListener :
            OnSuccessListener<InstanceIdResult> {
            override fun onSuccess(result: InstanceIdResult) {
                val mToken = result.token
                Log.i("Messenger", "GCM ID : \n" + mToken)
            }
        }
    }

    /**
     * These stateless objects only close their dialog and hold no activity reference. Here, the OK
     * button on a non-URL, non-UPI scan result.
     */
    private object UpiMissingDismissListener : DialogInterface.OnClickListener {

        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }

    /**
     * Closes the result dialog shown after no app could open a UPI link.
     */
    private object UpiErrorDismissListener : DialogInterface.OnClickListener {

        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }


    }

    /**
     * Closes the scan-error dialog shown when the scanner reports a decode failure.
     */
    private object ScanErrorDismissListener : DialogInterface.OnClickListener {

        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }


    }

}
