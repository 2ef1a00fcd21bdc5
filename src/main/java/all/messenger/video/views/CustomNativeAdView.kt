/*
 * Shows one native ad inside a frame, taken from a fresh AdLoader request, from an ad passed to a
 * constructor, or at random from NativeAdLoader.impl. Every constructor sets its fields and then
 * calls initViews. initViews reads the ad unit attribute, inflates the small or high layout,
 * registers the asset views with the UnifiedNativeAdView and finally calls loadAd. Whichever ad
 * arrives is bound by setAdView, which also adds it to the shared NativeAdLoader.getNativeAds()
 * list. setAdUnitId can start a new load later, but only when no ad was given at construction.
 */
package all.messenger.video.views

import all.messenger.video.util.AppHelper
import all.messenger.video.util.ErrorLogger
import all.messenger.video.util.NativeAdLoader

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView

import app.hindirhymes.my.hindibayrhymes.R

import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.formats.MediaView
import com.google.android.gms.ads.formats.NativeAdOptions
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView

class CustomNativeAdView : FrameLayout {

    private lateinit var adView: UnifiedNativeAdView
    private var adLoader: AdLoader? = null
    private var adUnitId: String? = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"
    private var nativeAd: UnifiedNativeAd? = null
    /**
     * Selects the high layout, which has a media view and a hidden icon; it must be set before
     * initViews runs, because the layout is inflated only there.
     */
    private var useHighLayout = false
    protected var adLoaded = true

    constructor(context: Context) : super(context) {
        initViews(null, 0)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initViews(attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        initViews(attrs, defStyle)
    }

    /**
     * Fields are assigned before initViews so that the inflated layout and the first loadAd see
     * them; the two constructors below follow the same order.
     */
    constructor(context: Context, nativeAd: UnifiedNativeAd?) : super(context) {
        this.nativeAd = nativeAd
        initViews(null, 0)
    }

    constructor(context: Context, useHighLayout: Boolean) : super(context) {
        this.useHighLayout = useHighLayout
        initViews(null, 0)
    }

    constructor(context: Context, useHighLayout: Boolean, nativeAd: UnifiedNativeAd?) : super(context) {
        this.useHighLayout = useHighLayout
        this.nativeAd = nativeAd
        initViews(null, 0)
    }

    /**
     * Picks exactly one source. A network request is made when AppHelper.isValidAdUnitId accepts
     * the id and no ad was preset; otherwise the preset nativeAd is bound; otherwise a random ad
     * from NativeAdLoader.impl is bound. If getRandomAd returns null, the view is left unbound.
     * Any exception goes to ErrorLogger instead of leaving the constructor.
     */
    private fun loadAd() {
        try {
            if (AppHelper.isValidAdUnitId(adUnitId) && nativeAd == null) {
                val builder = AdLoader.Builder(context, adUnitId)

                // Bind only when the loader exists and has finished loading
                builder.forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
                    val loader = adLoader
                    if (loader == null || loader.isLoading || it == null)
                        return@OnUnifiedNativeAdLoadedListener
                    adLoaded = true
                    setAdView(it)
                })

                // Media options are added only for the high layout, the only one that registers a
                // MediaView.
                if (useHighLayout) {
                    val optionsBuilder = NativeAdOptions.Builder()
                    optionsBuilder.setMediaAspectRatio(2)
                    builder.withNativeAdOptions(optionsBuilder.build())
                }

                // A new loader replaces any earlier one, so the listener's adLoader check always
                // refers to the latest request.
                adLoader = builder.build()
                adLoader?.loadAd(AdRequest.Builder().build())
            } else if (nativeAd != null) {
                setAdView(nativeAd!!)
            } else {
                if (NativeAdLoader.impl.getRandomAd() == null) return
                setAdView(NativeAdLoader.impl.getRandomAd()!!)
            }
        } catch (e: Exception) {
            ErrorLogger.logException(e)
        }
    }
    
    private fun initViews(attrs: AttributeSet?, defStyle: Int) {
        
        // The adUnitId attribute overwrites the field's initial value every time initViews runs,
        // including for the constructors that pass null attrs.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.NativeAds, defStyle, 0)
        try {
            adUnitId = typedArray.getString(R.styleable.NativeAds_adUnitId)
        } finally {
            typedArray.recycle()
        }

        // Inflating with this as the parent attaches the layout and returns this view, so the
        // lookups below search the new children.
        val view = if (useHighLayout)
            LayoutInflater.from(context).inflate(R.layout.ads_new_high_native_ad_view, this)
        else
            LayoutInflater.from(context).inflate(R.layout.small_native_ad_view, this)


        adView = view.findViewById<View>(R.id.ad_view) as UnifiedNativeAdView

        // Only the high layout has a media view to register.
        if (useHighLayout) {
            adView.setMediaView(adView.findViewById<View>(R.id.ad_media) as MediaView)
        }
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline))
        adView.setBodyView(adView.findViewById(R.id.ad_body))
        adView.setIconView(adView.findViewById(R.id.ad_icon))
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action))
        adView.setPriceView(adView.findViewById(R.id.ad_price))
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars))
        adView.setStoreView(adView.findViewById(R.id.ad_store))

        // Loading comes last because setAdView can run synchronously from here and needs the asset
        // views registered above.
        loadAd()
    }

    private fun setAdView(adMobNativeAd: UnifiedNativeAd) {

        // The contains check keeps each ad in the shared list only once, even when several views
        // bind the same ad.
        if (!NativeAdLoader.getNativeAds().contains(adMobNativeAd)) {
            NativeAdLoader.getNativeAds().add(adMobNativeAd)
        }
        
        (adView.headlineView as TextView).text = adMobNativeAd.headline
        (adView.bodyView as TextView).text = adMobNativeAd.body
        (adView.callToActionView as Button).text = adMobNativeAd.callToAction

        val icon = adMobNativeAd.icon

        // With no icon, the first image stands in for it; with neither, the icon is made INVISIBLE
        // so that it keeps its space.
        if (icon == null) {
            val images = adMobNativeAd.images
            if (images != null && images.size > 0 && images[0].drawable != null) {
                (adView.iconView as ImageView).setImageDrawable(images[0].drawable)
                adView.iconView.visibility = VISIBLE
            } else {
                adView.iconView.visibility = INVISIBLE
            }
        } else {
            (adView.iconView as ImageView).setImageDrawable(icon.drawable)
            adView.iconView.visibility = VISIBLE
        }

        // This runs after the icon checks, so in the high layout the icon ends up GONE whatever
        // the ad contains.
        if (useHighLayout) {
            adView.iconView.visibility = GONE
        }

        // A missing price, store or rating is hidden with INVISIBLE rather than GONE, so the rest
        // of the layout does not shift.
        if (adMobNativeAd.price == null) {
            adView.priceView.visibility = INVISIBLE
        } else {
            adView.priceView.visibility = VISIBLE
            (adView.priceView as TextView).text = adMobNativeAd.price
        }

        if (adMobNativeAd.store == null) {
            adView.storeView.visibility = INVISIBLE
        } else {
            adView.storeView.visibility = VISIBLE
            (adView.storeView as TextView).text = adMobNativeAd.store
        }

        if (adMobNativeAd.starRating == null) {
            adView.starRatingView.visibility = INVISIBLE
        } else {
            (adView.starRatingView as RatingBar).rating = adMobNativeAd.starRating.toFloat()
            adView.starRatingView.visibility = VISIBLE
        }

        // The ad is handed to the view only after every asset view has been filled.
        adView.setNativeAd(adMobNativeAd)

        adView.visibility = VISIBLE
    }

    /**
     * When an ad was passed to a constructor, the new id is stored but no request is made.
     */
    fun setAdUnitId(id: String) {
        this.adUnitId = id
        if (nativeAd == null) {
            loadAd()
        }
    }
}
