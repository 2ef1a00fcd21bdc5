package all.messenger.video.util;

/**
 * Adds each delivered ad to the shared pool. On a delivered ad, the flag is cleared and the
 * callback runs only when the check below passes; a failed batch clears it in NativeAdLoader.
 */
final class NativeAdListener implements com.google.android.gms.ads.formats.UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

	@Override
	public final void onUnifiedNativeAdLoaded(com.google.android.gms.ads.formats.UnifiedNativeAd nativeAd) {
		NativeAdLoader.impl.getNativeAds().add(nativeAd);
		com.google.android.gms.ads.AdLoader adLoader;
		adLoader = (com.google.android.gms.ads.AdLoader)this.adLoaderRef.element;
		// the batch is finished once the loader stops loading
		if (!adLoader.isLoading()) {
			NativeAdLoader.impl.setLoading(false);
			this.adsCallback.invoke(kotlin.Unit.INSTANCE);
		}
	}

	NativeAdListener(kotlin.jvm.internal.Ref.ObjectRef adLoaderRef, kotlin.jvm.functions.Function1 adsCallback) {
		this.adLoaderRef = adLoaderRef;
		this.adsCallback = adsCallback;
	}

	final kotlin.jvm.internal.Ref.ObjectRef adLoaderRef;
	final kotlin.jvm.functions.Function1 adsCallback;
}
