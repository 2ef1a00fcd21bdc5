package all.messenger.video.util;

import all.messenger.video.config.RemoteConfigManager;

import android.content.Context;

import app.hindirhymes.my.hindibayrhymes.R;

import java.util.ArrayList;
import java.util.Random;

/**
 * Keeps a shared pool of native ads and a loading flag. A request goes out only while the pool
 * holds fewer than five ads and no batch is in flight.
 */
public final class NativeAdLoader {
	public static final Impl impl = new Impl();
	private static final ArrayList<com.google.android.gms.ads.formats.h_2> nativeAds = new ArrayList<>();
	private static boolean loading;


	public static final ArrayList getNativeAds() {
		return nativeAds;
	}

	public static final void loadAds(Context context, String nativeAdId, int numberOfAds, h.k.a.b_2<? super h.h_2, h.h_2> adsCallback) {
		impl.loadAds(context, nativeAdId, numberOfAds, adsCallback);
	}

	public static final void setLoading(boolean isLoading) {
		loading = isLoading;
	}

	public static final boolean isLoading() {
		return loading;
	}

	public static final class Impl {
		public final ArrayList<com.google.android.gms.ads.formats.h_2> getNativeAds() {
			return nativeAds;
		}

		/**
		 * The loader is built and tied to its listener on every call, even when no request is
		 * sent. The listener reads it back through adLoaderRef.
		 */
		public final void loadAds(Context context, String adUnitId, int numberOfAds, h.k.a.b_2<? super h.h_2, h.h_2> adsCallback) {
			h.k.b.f_2<com.google.android.gms.ads.c_2> adLoaderRef = new h.k.b.f_2<>();
			com.google.android.gms.ads.c_2.a_2 builder = new com.google.android.gms.ads.c_2.a_2(context, adUnitId);
			builder.a(new NativeAdListener(adLoaderRef, adsCallback));
			com.google.android.gms.ads.c_2 adLoader =builder.a();
			adLoaderRef.a = adLoader;
			// only one batch of up to five ads is requested at a time
			if (getNativeAds().size() < 5) {
				if(!impl.isLoading()){
					impl.setLoading(true);
					com.google.android.gms.ads.c_2 adLoader1;
					adLoader1 = (com.google.android.gms.ads.c_2)adLoaderRef.a;
					adLoader1.a((new com.google.android.gms.ads.d_2.a_2()).a(), numberOfAds);
				}
			}
		}

		public final void setLoading(boolean loading) {
			NativeAdLoader.setLoading(loading);
		}

		/**
		 * Picks a random ad from the pool. When the pool is empty it returns null and, if native
		 * ads are enabled remotely, starts a load of 5. That load uses the remote id, or
		 * R.string.native_key when the id is empty.
		 */
		public final com.google.android.gms.ads.formats.h_2 getRandomAd() {
			if (NativeAdLoader.getNativeAds().size() > 0) {
				int randomIndex = (new Random()).nextInt(NativeAdLoader.getNativeAds().size());
				return (com.google.android.gms.ads.formats.h_2) NativeAdLoader.getNativeAds().get(randomIndex);
			}else{
				if(RemoteConfigManager.reader.getAdsConfig(AppUtils.getContext()).getNativeEnabled()){
					String nativeId=RemoteConfigManager.reader.getAdsConfig(AppUtils.getContext()).getNativeAdId();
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
