/*
 * Shows a native ad with only a headline and an icon on a gradient card inflated from
 * ads_gradient_app_item. Constructors call initViews, which reads the ad unit attribute, inflates
 * the layout, keeps the GradientCardView, registers the asset views and then calls loadAd. loadAd
 * may start an AdLoader request and also binds the preset ad, or a random cached one, straight
 * away. As a result, an ad that loads later replaces whatever is shown. setAdView adds each bound
 * ad to the shared NativeAdLoader.getNativeAds() list.
 */
package all.messenger.video.views

import all.messenger.video.util.AppHelper
import all.messenger.video.util.NativeAdLoader
import all.messenger.video.view.GradientCardView

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import app.hindirhymes.my.hindibayrhymes.R

import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView

class GradientNativeAdView : FrameLayout {

    private lateinit var adView: UnifiedNativeAdView
    private var adLoader: AdLoader? = null
    private var adUnitId: String? = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"
    /**
     * Set by the ad constructor before initViews; when it is non-null, no request is made and this
     * ad is bound directly.
     */
    var unifiedNativeAd: UnifiedNativeAd? = null
    var gradientCardView: GradientCardView? = null
    private var contentView: View? = null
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

    constructor(context: Context, unifiedNativeAd: UnifiedNativeAd?) : super(context) {
        this.unifiedNativeAd = unifiedNativeAd
        initViews(null, 0)
    }

    /**
     * The request and the immediate binding both run. With a valid id and no preset ad, a request
     * starts, and meanwhile a random cached ad from NativeAdLoader.impl is shown if one exists.
     * There is no exception handling here, so failures reach the caller.
     */
    private fun loadAd() {
        if (AppHelper.isValidAdUnitId(adUnitId) && unifiedNativeAd == null) {
            val builder = AdLoader.Builder(getContext(), adUnitId)

            // Bind only when the loader exists and has finished loading
            builder.forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
                val loader = adLoader
                if (loader == null || loader.isLoading || it == null)
                    return@OnUnifiedNativeAdLoadedListener
                adLoaded = true
                setAdView(it)
            })

            adLoader = builder.build()
            adLoader?.loadAd(AdRequest.Builder().build())
        }


        if (unifiedNativeAd != null) {
            setAdView(unifiedNativeAd!!)
        } else {
            if (NativeAdLoader.impl.getRandomAd() == null) return
            setAdView(NativeAdLoader.impl.getRandomAd()!!)
        }
    }

    private fun initViews(attrs: AttributeSet?, defStyle: Int) {
        val typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.NativeAds, defStyle, 0)
        try {
            adUnitId = typedArray.getString(R.styleable.NativeAds_adUnitId)
        } finally {
            typedArray.recycle()
        }

        // Inflating with a parent attaches the layout and returns that parent, so contentView
        // refers to this GradientNativeAdView itself.
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.ads_gradient_app_item, this)

        // This is null when the layout has no setup_container, and setGradientColors then does
        // nothing.
        gradientCardView = contentView?.findViewById(R.id.setup_container)

        adView = contentView?.findViewById<View>(R.id.ad_view) as UnifiedNativeAdView
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline))
        adView.setIconView(adView.findViewById(R.id.ad_icon))

        loadAd()
    }

    private fun setAdView(adMobNativeAd: UnifiedNativeAd) {

        // The check comes first so that the shared list holds each ad only once.
        if (!NativeAdLoader.getNativeAds().contains(adMobNativeAd)) {
            NativeAdLoader.getNativeAds().add(adMobNativeAd)
        }

        (adView.headlineView as TextView).text = adMobNativeAd.headline

        val icon = adMobNativeAd.icon

        // With no icon, the first image is used instead; with neither, INVISIBLE hides the icon
        // but keeps its space.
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

        adView.setNativeAd(adMobNativeAd)

        adView.visibility = VISIBLE
    }

    /**
     * The gradient runs from startColor at the top to endColor at the bottom. Color.parseColor
     * throws IllegalArgumentException for strings it cannot parse, so "#FF0000" works but "red1"
     * does not.
     */
    fun setGradientColors(startColor: String, endColor: String) {
        gradientCardView?.apply {
            applyTwoColorGradient(GradientDrawable.Orientation.TOP_BOTTOM, Color.parseColor(startColor), Color.parseColor(endColor), 4F)
        }
    }

    fun getView(): View? {
        return contentView
    }

    /**
     * Only the stored reference is replaced; nothing is inflated, attached or removed.
     */
    fun setView(contentView: View?) {
        this.contentView = contentView
    }

    /**
     * invalidate only requests a redraw; the new id takes effect through loadAd, which runs only
     * when no ad was given at construction.
     */
    fun setAdUnitId(id: String) {
        this.adUnitId = id
        invalidate()
        if (unifiedNativeAd == null) {
            loadAd()
        }
    }
}
