/*
 * Keeps one static pool of native ads and a loading flag, both shared by the static methods and
 * Impl. loadAds builds an AdLoader whose NativeAdListener adds each delivered ad to the pool and
 * clears the flag once the loader stops loading; a failed load clears it through the AdListener.
 * getRandomAd reads from the pool and, when it is empty, starts a new request if remote config
 * enables native ads.
 */
package all.messenger.video.util;

import all.messenger.video.config.RemoteConfigManager;

import android.content.Context;

import app.hindirhymes.my.hindibayrhymes.R;

import java.util.ArrayList;
import java.util.Random;

public final class NativeAdLoader {
	public static final Impl impl = new Impl();
	/**
	 * Filled by NativeAdListener; getRandomAd picks from it without removing the ad.
	 */
	private static final ArrayList<com.google.android.gms.ads.formats.UnifiedNativeAd> nativeAds = new ArrayList<>();
	private static boolean loading;


	public static final ArrayList getNativeAds() {
		return nativeAds;
	}

	public static final void loadAds(Context context, String nativeAdId, int numberOfAds, kotlin.jvm.functions.Function1<? super kotlin.Unit, kotlin.Unit> adsCallback) {
		impl.loadAds(context, nativeAdId, numberOfAds, adsCallback);
	}

	public static final void setLoading(boolean isLoading) {
		loading = isLoading;
	}

	public static final boolean isLoading() {
		return loading;
	}

	public static final class Impl {
		public final ArrayList<com.google.android.gms.ads.formats.UnifiedNativeAd> getNativeAds() {
			return nativeAds;
		}

		public final void loadAds(Context context, String adUnitId, int numberOfAds, kotlin.jvm.functions.Function1<? super kotlin.Unit, kotlin.Unit> adsCallback) {
			// The listener receives this holder before the loader exists, and reads the loader
			// from it when an ad arrives.
			kotlin.jvm.internal.Ref.ObjectRef<com.google.android.gms.ads.AdLoader> adLoaderRef = new kotlin.jvm.internal.Ref.ObjectRef<>();
			com.google.android.gms.ads.AdLoader.Builder builder = new com.google.android.gms.ads.AdLoader.Builder(context, adUnitId);
			builder.forUnifiedNativeAd(new NativeAdListener(adLoaderRef, adsCallback));
			// A failed batch clears the flag too, so a later call can request again.
			builder.withAdListener(new com.google.android.gms.ads.AdListener() {
				@Override
				public void onAdFailedToLoad(int errorCode) {
					impl.setLoading(false);
				}
			});
			com.google.android.gms.ads.AdLoader adLoader =builder.build();
			// Must be set before loadAds runs, because the listener reads it to check isLoading.
			adLoaderRef.element = adLoader;
			// only one batch of up to five ads is requested at a time
			if (getNativeAds().size() < 5) {
				if(!impl.isLoading()){
					impl.setLoading(true);
					// numberOfAds goes straight to the loader; getRandomAd passes 5.
					adLoader.loadAds((new com.google.android.gms.ads.AdRequest.Builder()).build(), numberOfAds);
				}
			}
		}

		public final void setLoading(boolean loading) {
			NativeAdLoader.setLoading(loading);
		}

		public final com.google.android.gms.ads.formats.UnifiedNativeAd getRandomAd() {
			if (NativeAdLoader.getNativeAds().size() > 0) {
				// nextInt(size) gives an index from 0 to size-1, so with 3 ads in the pool any of
				// the three can come back.
				int randomIndex = (new Random()).nextInt(NativeAdLoader.getNativeAds().size());
				return (com.google.android.gms.ads.formats.UnifiedNativeAd) NativeAdLoader.getNativeAds().get(randomIndex);
			}else{
				if(RemoteConfigManager.adsConfig(AppUtils.getContext()).getNativeEnabled()){
					String nativeId=RemoteConfigManager.adsConfig(AppUtils.getContext()).getNativeAdId();
					// An empty remote id falls back to the bundled native_key string.
					if(AppHelper.Companion.isNullOrEmpty(nativeId)){
						nativeId=AppUtils.getContext().getString(R.string.native_key);
					}
					loadAds(AppUtils.getContext(), nativeId,5, NoOpCallback.instance);
				}
				return null;
			}
		}

		public final boolean isLoading() {
			return NativeAdLoader.isLoading();
		}

		private Impl() {
		}
	}
}
