package all.messenger.video.util;

/**
 * Adds each delivered ad to the shared pool. The flag is cleared and the callback runs only when
 * the check below passes.
 */
final class NativeAdListener implements com.google.android.gms.ads.formats.h_2.b_2 {

	@Override
	public final void a(com.google.android.gms.ads.formats.h_2 nativeAd) {
		NativeAdLoader.impl.getNativeAds().add(nativeAd);
		com.google.android.gms.ads.c_2 adLoader;
		adLoader = (com.google.android.gms.ads.c_2)this.adLoaderRef.a;
		// the batch is finished once the loader stops loading
		if (!adLoader.a()) {
			NativeAdLoader.impl.setLoading(false);
			this.adsCallback.a(h.h_2.a);
		}
	}

	NativeAdListener(h.k.b.f_2 adLoaderRef, h.k.a.b_2 adsCallback) {
		this.adLoaderRef = adLoaderRef;
		this.adsCallback = adsCallback;
	}

	final h.k.b.f_2 adLoaderRef;
	final h.k.a.b_2 adsCallback;
}
