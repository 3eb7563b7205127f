/*
 * Lazily created singleton whose Handler is bound to the main looper. post therefore queues the
 * runnable to run later on the main thread, whatever thread calls it.
 */
package id.dalvavik.android.main.home.laporanpenjualan;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work handed over from a background thread on the main thread.
 */
public class MainUiThread {

    private static MainUiThread instance;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private MainUiThread() {
    }

    public static synchronized MainUiThread getInstance() {
        if (instance == null) {
            instance = new MainUiThread();
        }
        return instance;
    }

    public void post(Runnable runnable) {
        handler.post(runnable);
    }
}
