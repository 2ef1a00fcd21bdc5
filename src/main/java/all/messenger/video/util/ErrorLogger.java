/*
 * Forwards exceptions to Crashlytics, through either the static logException or the shared logger
 * instance.
 */
package all.messenger.video.util;

import com.crashlytics.android.Crashlytics;

public final class ErrorLogger {
	public static final LoggerImpl logger = new LoggerImpl();


	public static final void logException(Exception e) {
		logger.logException(e);
	}

	public static final class LoggerImpl {
		private LoggerImpl() {
		}

		public final void logException(Exception e) {
			Crashlytics.logException(e);
		}

	}
}
