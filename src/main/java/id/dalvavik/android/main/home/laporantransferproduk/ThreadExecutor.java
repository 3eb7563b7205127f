/*
 * Lazily built singleton that hands every runnable to one single-thread executor. Tasks never run
 * in parallel, and a long task delays the rest. The executor is held in a static field and is
 * never shut down here.
 */
package id.dalvavik.android.main.home.laporantransferproduk;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One background thread shared by the report screens for their database reads; tasks run in the
 * order they are given.
 */
public class ThreadExecutor implements Executor {

    private static ThreadExecutor instance;

    private final ExecutorService executorService = Executors.newSingleThreadExecutor();

    private ThreadExecutor() {
    }

    public static synchronized ThreadExecutor getInstance() {
        if (instance == null) {
            instance = new ThreadExecutor();
        }
        return instance;
    }

    @Override
    public void execute(Runnable runnable) {
        executorService.execute(runnable);
    }
}
