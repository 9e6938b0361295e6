/*
 * Holds the URL of an image for a push message, together with an input stream and a pending bitmap
 * task, and closes that stream on close. fromUrl is the entry point: it returns null for an empty
 * or malformed URL, and logs a warning only in the malformed case.
 */
package app.messaging;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

public final class ImageFetcher implements Closeable {
    /**
     * Marked volatile so that a thread calling close sees the stream most recently assigned by
     * another thread.
     */
    public volatile InputStream stream;

    public final URL url;

    public com.google.android.gms.tasks.Task<Bitmap> bitmapRequest;

    public ImageFetcher(URL url) {
        this.url = url;
    }

    public static ImageFetcher fromUrl(String url) {
        if (TextUtils.isEmpty(url)) { return null; }

        try { return new ImageFetcher(new URL(url)); }
        catch (MalformedURLException e) {
            Log.w("FirebaseMessaging", "Not downloading image, bad URL: " + url);
            return null;
        }
    }

    @Override
    public final void close() {
        com.google.android.gms.common.util.IOUtils.closeQuietly(stream);
    }

    // Closes the stream; a failure while closing is attached to the earlier throwable if there is one.
    public static void closeQuietly(Throwable th, InputStream inputStream) throws IOException {
        if (th != null) {
            try { inputStream.close(); }
            catch (Throwable th2) { th.addSuppressed(th2); }
        } else { inputStream.close(); }
    }
}
