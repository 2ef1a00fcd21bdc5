/*
 * Shows one ad inside a RecyclerView row, chosen by the JSON block passed to bind. A block whose
 * appId contains "native" swaps adId to native_key and asks loadAds for a native app-install ad.
 * When that ad arrives, it is inflated into native_layout_installed, filled by populateInstallAd
 * and swapped into the fl_adplaceholder frame. Any other block whose company contains "admob" gets
 * a banner from AppUtils.createBannerAd, attached straight to the root RelativeLayout. adId is
 * written by bind before loadAds reads it. The adView field holds the current banner so that a
 * later bind can remove it.
 */
package all.messenger.video.holders;

import all.messenger.video.util.AppUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.hindirhymes.my.hindibayrhymes.R;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAdView;

import java.util.List;

import org.json.JSONObject;

public class AdViewHolder extends RecyclerView.ViewHolder {


    /**
     * The item view itself. bind casts it to RelativeLayout when adding or removing a banner.
     */
    private View root;

    /**
     * Banner currently attached to root, or null before the first admob banner bind. It is
     * separate from the local adView variables in the populate methods and the load callbacks,
     * which shadow it.
     */
    private AdView adView;
    /**
     * Set by bind on every call and read by loadAds when it builds the AdLoader, so bind must run
     * before any ad load.
     */
    public String adId;

    public AdViewHolder(View itemView) {
        super(itemView);
        this.root = itemView;

        // The inflater is taken once from the application-wide context and reused by the ad-loaded
        // callbacks to inflate the native layouts.
        inflater = (LayoutInflater) AppUtils.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Requests only the app-install format; with content false, the content-ad listener is never
     * registered, so populateContentAd is not reached from this path.
     */
    private void loadInstallAd(){
        loadAds(true,false);
    }


    private LayoutInflater inflater;

    /**
     * Registers each asset view of the inflated install layout with the ad view, copies the ad's
     * text and images into them, and calls setNativeAd last, after every view is registered and
     * filled.
     */
    private void populateInstallAd(com.google.android.gms.ads.formats.NativeAppInstallAd nativeAd, NativeAppInstallAdView adView) {

        com.google.android.gms.ads.VideoController vc = nativeAd.getVideoController();
        vc.setVideoLifecycleCallbacks(new com.google.android.gms.ads.VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();

            }
        });
        // The casts below assume that headline and body are TextViews, call-to-action is a Button
        // and the icon is an ImageView in native_layout_installed.
        adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
        adView.setBodyView(adView.findViewById(R.id.appinstall_body));
        adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
        adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());



        ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());

        // The layout holds both a MediaView and an ImageView; exactly one is registered and the
        // other is set GONE below.
        MediaView mediaView = (MediaView) adView.findViewById(R.id.appinstall_media);
        ImageView mainImageView = (ImageView) adView.findViewById(R.id.appinstall_image);

        // When vc.hasVideoContent() is true, the media view is used and the static image hidden.
        // Otherwise the first listed image fills mainImageView.
        if (vc.hasVideoContent()) {
            adView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);
            vc.getAspectRatio();
        } else {
            adView.setImageView(mainImageView);
            mediaView.setVisibility(View.GONE);
            List<com.google.android.gms.ads.formats.NativeAd.Image> images = nativeAd.getImages();
            // With an empty image list, mainImageView stays registered but gets no drawable.
            if (images.size() > 0) {
                mainImageView.setImageDrawable(images.get(0).getDrawable());
            }
        }

        // No price view is registered on this layout, so it may be absent
        if (nativeAd.getPrice() == null && adView.getPriceView() != null) {
            // INVISIBLE rather than GONE keeps the price view's space in the layout.
            adView.getPriceView().setVisibility(View.INVISIBLE);
        }

        adView.setNativeAd(nativeAd);

    }

    /**
     * Same pattern as populateInstallAd for the content format. It fills the headline, body,
     * call-to-action and advertiser text, the first image and the logo, then attaches the ad with
     * setNativeAd.
     */
    private void populateContentAd(com.google.android.gms.ads.formats.NativeContentAd nativeContentAd, NativeContentAdView adView) {

        adView.setHeadlineView(adView.findViewById(R.id.contentad_headline));
        adView.setImageView(adView.findViewById(R.id.contentad_image));
        adView.setBodyView(adView.findViewById(R.id.contentad_body));
        adView.setCallToActionView(adView.findViewById(R.id.contentad_call_to_action));
        adView.setLogoView(adView.findViewById(R.id.contentad_logo));
        adView.setAdvertiserView(adView.findViewById(R.id.contentad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeContentAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeContentAd.getBody());
        ((TextView) adView.getCallToActionView()).setText(nativeContentAd.getCallToAction());
        ((TextView) adView.getAdvertiserView()).setText(nativeContentAd.getAdvertiser());

        List<com.google.android.gms.ads.formats.NativeAd.Image> images = nativeContentAd.getImages();

        if (images.size() > 0) {
            ((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
        }

        com.google.android.gms.ads.formats.NativeAd.Image logoImage = nativeContentAd.getLogo();

        // A missing logo hides the view but keeps its space. A present one is set VISIBLE
        // explicitly.
        if (logoImage == null) {
            adView.getLogoView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getLogoView()).setImageDrawable(logoImage.getDrawable());
            adView.getLogoView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(nativeContentAd);
    }


    /**
     * Builds one AdLoader for adId, with a listener for each requested format, muted-video options
     * and a failure handler that does nothing, then sends a single request. With both flags false
     * it returns before building anything.
     */
    private void loadAds(boolean install,boolean content){

        if(!install && !content){
            return;
        }

        com.google.android.gms.ads.AdLoader.Builder builder = new com.google.android.gms.ads.AdLoader.Builder(AppUtils.context,adId);

        if (install) {
            builder.forAppInstallAd(new com.google.android.gms.ads.formats.NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                @Override
                public void onAppInstallAdLoaded(final com.google.android.gms.ads.formats.NativeAppInstallAd ad) {
                    // The frame is looked up at load time through itemView. removeAllViews before
                    // addView leaves only the newest ad in the placeholder, even if a reused row
                    // loads more than once.
                    final FrameLayout frameLayout =
                            (FrameLayout) AdViewHolder.this.itemView.findViewById(R.id.fl_adplaceholder);
                    final NativeAppInstallAdView adView = (NativeAppInstallAdView) inflater
                            .inflate(R.layout.native_layout_installed, null);

                    populateInstallAd(ad, adView);
                    frameLayout.removeAllViews();
                    frameLayout.addView(adView);
                }
            });
        }

        if (content){
            builder.forContentAd(new com.google.android.gms.ads.formats.NativeContentAd.OnContentAdLoadedListener() {
                @Override
                public void onContentAdLoaded(com.google.android.gms.ads.formats.NativeContentAd unifiedNativeAd) {

                    final FrameLayout frameLayout =
                            (FrameLayout) AdViewHolder.this.itemView.findViewById(R.id.fl_adplaceholder);
                    final NativeContentAdView adView = (NativeContentAdView) inflater
                            .inflate(R.layout.native_layout_content, null);
                    populateContentAd(unifiedNativeAd, adView);
                    frameLayout.removeAllViews();
                    frameLayout.addView(adView);

                }
            });
        }


        com.google.android.gms.ads.VideoOptions.Builder o = new com.google.android.gms.ads.VideoOptions.Builder();
        // Video assets in native ads start with sound off.
        o.setStartMuted(true);

        com.google.android.gms.ads.VideoOptions videos = o.build();

        com.google.android.gms.ads.formats.NativeAdOptions.Builder adOptionsBuilder = new com.google.android.gms.ads.formats.NativeAdOptions.Builder();
        adOptionsBuilder.setVideoOptions(videos);
        com.google.android.gms.ads.formats.NativeAdOptions adOptions = adOptionsBuilder.build();

        builder.withNativeAdOptions(adOptions);

        // A failed load changes nothing, so fl_adplaceholder keeps whatever it already showed.
        builder.withAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
            }
        });


        com.google.android.gms.ads.AdLoader adLoader = builder.build();

        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();

        // loadAd returns at once; the listeners above run later when the SDK delivers an ad.
        adLoader.loadAd(adRequest);

    }



    /**
     * Example: an empty block gives company "admob", appId "banner" and adId from
     * R.string.banner_ad, so the banner path runs. A block with appId "native_top" takes the
     * native path, and any ad_id it carries is replaced by native_key.
     */
    public void bind(JSONObject block){
        String type = block.optString("company","admob");
        String adType = block.optString("appId","banner");
        adId = block.optString("ad_id", AppUtils.getContext().getString(R.string.banner_ad));

        if (adType.contains("native")){

            adId = AppUtils.context.getString(R.string.native_key);

            loadInstallAd();

        }

        else {
            if (type.contains("admob")) {
                // A banner is added only when company contains "admob". root is cast to
                // RelativeLayout, so the row layout must use one. A reused row first drops the
                // banner of its earlier bind.
                if (adView != null) {
                    ((RelativeLayout) root).removeView(adView);
                    adView.destroy();
                }
                // The new banner is kept in the field so that the next bind on this holder can
                // remove and destroy it.
                adView = AppUtils.createBannerAd(adId);

                ((RelativeLayout) root).addView(adView);
            }
        }

    }
}
