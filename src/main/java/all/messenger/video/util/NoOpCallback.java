package all.messenger.video.util;

/**
 * A callback that ignores its argument, passed to loadAds when nothing waits on the result.
 */
final class NoOpCallback extends h.k.b.e_2 implements h.k.a.b_2 {
	public static final NoOpCallback instance=new NoOpCallback();

	NoOpCallback() {
		super(1);
	}

	public final void handleUnit(h.h_2 unit){
	}

	@Override
	public Object a(Object value) {
		this.handleUnit((h.h_2)value);
		return h.h_2.a;
	}
}
