/*
 * Static Volley helpers shared by the activities and their callbacks. addRequest keeps a single
 * RequestQueue in the public static fields queue and queueContext, builds it on first use, and
 * rebuilds it when a caller's application context is not the one it was built with. postForm
 * builds a POST whose parameters come from the given map. handlerFor logs a failure and returns a
 * main-looper Handler to callers that schedule a retry. The two StringBuilder helpers join a
 * start, a value and an end into one string.
 */
package app.shared.util.helpers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.Map;

public final class NetworkHelper {
    /** The backend's task list, which the splash, the home's refresh and the help screen fetch. */
    public static final String TASK_LIST_URL = "http://login-service.example/User/GetTaskList?key=API_KEY_PLACEHOLDER";
    /**
     * Null until the first addRequest; always replaced while holding the class lock.
     */
    public static RequestQueue queue;
    /**
     * The application context the current queue was built with; it is compared by reference, not
     * with equals.
     */
    public static Context queueContext;

    /** Logs the error under the tag and gives a Handler on the main looper for a retry. */
    public static Handler handlerFor(String prefix, VolleyError error, String tag) {
        Log.e(tag, prefix + error);
        // A new Handler is returned on each call, so whatever the caller posts to it runs on the
        // main thread.
        return new Handler(Looper.getMainLooper());
    }

    public static StringBuilder startBuilder(String start) {
        return new StringBuilder(start);
    }

    /**
     * The builder itself is extended, so reuse accumulates: startBuilder("a") then
     * appendAndBuild(b, "x", "y") gives "axy", and a second call with "z", "" gives "axyz".
     */
    public static String appendAndBuild(StringBuilder builder, String value, String end) {
        return builder.append(value).append(end).toString();
    }

    public static void addRequest(Fragment fragment, Request request) {
        // getActivity is null for a fragment that is not attached, so the fragment must be
        // attached when this is called.
        addRequest(fragment.getActivity(), request);
    }

    /** Adds the request to the application's one request queue. */
    public static synchronized void addRequest(Context context, Request request) {
        // synchronized, so two threads cannot each see a null queue and build two queues.
        if (queue == null || queueContext != context.getApplicationContext()) {
            if (queue != null) {
                // The old queue is stopped, which ends its dispatcher threads before the new queue
                // starts its own.
                queue.stop();
            }
            queueContext = context.getApplicationContext();
            queue = Volley.newRequestQueue(queueContext);
        }
        queue.add(request);
    }

    /** A POST that carries the form (passwords) in its body, out of the URL that proxies and servers log. */
    public static StringRequest postForm(String url, Map<String, String> form,
                                         Response.Listener listener, Response.ErrorListener errorListener) {
        return new StringRequest(Request.Method.POST, url, listener, errorListener) {
            @Override
            protected Map<String, String> getParams() {
                // The same map is given to Volley each time it asks, and Volley form-encodes it
                // into the request body.
                return form;
            }
        };
    }
}
