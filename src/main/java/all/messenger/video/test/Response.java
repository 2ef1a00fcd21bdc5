/*
 * Immutable value that pairs a type string with data of any type and a long date.
 */
package all.messenger.video.test;

import androidx.annotation.Keep;

@Keep
public class Response {

	public final String type;
	public final Object data;
	public final long date;

	public Response(String type, Object data, long date) {
		this.type = type;
		this.data = data;
		this.date = date;
	}
}
