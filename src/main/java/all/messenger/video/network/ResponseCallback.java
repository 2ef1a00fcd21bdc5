/*
 * Receives an API result as a status code plus response object.
 */
package all.messenger.video.network;

public interface ResponseCallback {
    void onResult(int status, Object response);
}
