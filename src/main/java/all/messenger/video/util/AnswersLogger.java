/*
 * Builds Answers share, content-view and custom events and logs each one through
 * Answers.getInstance(). The static methods forward to one shared AnswersImpl, which holds no
 * state. Only four events have static wrappers, so the rest are reached through impl. Each
 * content-view event gets a fixed content name for its screen, and the caller's values fill the
 * content type and id where the method takes them.
 */
package all.messenger.video.util;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.crashlytics.android.answers.CustomEvent;
import com.crashlytics.android.answers.ShareEvent;

public final class AnswersLogger {
	/**
	 * Single shared instance; the private constructor keeps other code from making more.
	 */
	public static final AnswersLogger.AnswersImpl impl = new AnswersLogger.AnswersImpl();

	public static final void logAppShare() {
		impl.logAppShare();
	}

	public static final void logCustomEvent(String string) {
		impl.logCustomEvent(string);
	}

	public static final void logCategoryView(String type, String id) {
		impl.logCategoryView(type, id);
	}
	public static final void logSavedNotification(String type, int id) {
		impl.logSavedNotification(type, id);
	}

	public static final class AnswersImpl {
		private AnswersImpl() {
		}

		public final void logAppShare() {
			// App shares are always logged with method Other and content name Sharing App, so no
			// caller data goes in.
			ShareEvent sharing = new ShareEvent().putMethod("Other").putContentName("Sharing App");
			Answers.getInstance().logShare(sharing);
		}

		/**
		 * Uses the same content name as logSavedNotification, but sets no content type.
		 */
		public final void logSavedNotificationId(int id) {
			ContentViewEvent ev = new ContentViewEvent()
					.putContentName("Saved Notification")
					.putContentId(String.valueOf(id));
			Answers.getInstance().logContentView(ev);
		}

		public final void logCustomEvent(String string) {
			CustomEvent ev = new CustomEvent(string);
			Answers.getInstance().logCustom(ev);
		}
		/**
		 * The int id is turned into a string for Answers, so 42 is logged as "42".
		 */
		public final void logSavedNotification(String type, int id) {
			ContentViewEvent ev = new ContentViewEvent()
					.putContentName("Saved Notification")
					.putContentType(type)
					.putContentId(String.valueOf(id));
			Answers.getInstance().logContentView(ev);
		}

		public final void logAppView(String type, String id) {
			ContentViewEvent ev = new ContentViewEvent()
					.putContentName("App View")
					.putContentType(type)
					.putContentId(id);
			Answers.getInstance().logContentView(ev);
		}

		/**
		 * The scanned result itself becomes the content id, with no content type set.
		 */
		public final void logQrCodeResult(String result) {
			ContentViewEvent ev = new ContentViewEvent()
					.putContentName("QR Code Results")
					.putContentId(result);
			Answers.getInstance().logContentView(ev);
		}

		public final void logCategoryView(String type, String id) {
			ContentViewEvent ev = new ContentViewEvent()
					.putContentName("Category")
					.putContentType(type)
					.putContentId(id);
			Answers.getInstance().logContentView(ev);
		}

		/**
		 * The stories argument becomes the content name, logged under the share method Storied
		 * Open.
		 */
		public final void logStoryShare(String stories) {
			ShareEvent ev=new ShareEvent()
					.putMethod("Storied Open")
					.putContentName(stories);
			Answers.getInstance().logShare(ev);
		}

		public final void logNotificationView(String type, String id) {
			ContentViewEvent ev = new ContentViewEvent()
					.putContentName("Notification")
					.putContentType(type)
					.putContentId(id);
			Answers.getInstance().logContentView(ev);
		}

		public final void logFactsView(String type, String id) {
			ContentViewEvent ev = new ContentViewEvent()
					.putContentName("Facts")
					.putContentType(type)
					.putContentId(id);
			Answers.getInstance().logContentView(ev);
		}
		public final void logGradientCardView(String type, String id) {
			ContentViewEvent ev = new ContentViewEvent()
					.putContentName("Gradient Card")
					.putContentType(type)
					.putContentId(id);
			Answers.getInstance().logContentView(ev);
		}

		public final void logNewsView(String type, String id) {
			ContentViewEvent ev = new ContentViewEvent()
					.putContentName("News")
					.putContentType(type)
					.putContentId(id);
			Answers.getInstance().logContentView(ev);
		}
	}
}
