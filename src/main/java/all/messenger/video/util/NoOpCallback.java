/*
 * A singleton one-argument Kotlin function that ignores its Unit argument and returns Unit;
 * getRandomAd passes it to loadAds when nobody needs notice that ads arrived.
 */
package all.messenger.video.util;

final class NoOpCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
	public static final NoOpCallback instance=new NoOpCallback();

	NoOpCallback() {
		super(1);
	}

	public final void handleUnit(kotlin.Unit unit){
	}

	@Override
	public Object invoke(Object value) {
		this.handleUnit((kotlin.Unit)value);
		return kotlin.Unit.INSTANCE;
	}
}
