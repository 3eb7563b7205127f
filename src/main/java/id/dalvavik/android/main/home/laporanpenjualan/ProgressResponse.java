/*
 * Wraps one result with a state (error, loading or success), optional data, a message and a
 * success flag. The factory methods fix the state. error and loading always set success to false,
 * and loading carries no data. success passes the caller's flag through, so a response in
 * STATE_SUCCESS can still have success false.
 */
package id.dalvavik.android.main.home.laporanpenjualan;

import androidx.annotation.Nullable;

public class ProgressResponse<T> {
    public final int state;
    public final T data;
    public final String message;
    public final boolean success;

    public static final int STATE_ERROR = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_SUCCESS = 2;

    public ProgressResponse(int state, T data, String message,boolean success) {
        this.state = state;
        this.data = data;
        this.message = message;
        this.success = success;
    }

    public static <T> ProgressResponse<T> success(String message, @Nullable T data,boolean success) {
        return new ProgressResponse<>(STATE_SUCCESS, data, message,success);
    }

    public static <T> ProgressResponse<T> error(String msg, @Nullable T data) {
        return new ProgressResponse<>(STATE_ERROR, data, msg,false);
    }

    public static <T> ProgressResponse<T> loading(@Nullable String message) {
        return new ProgressResponse<>(STATE_LOADING, null, message,false);
    }
}
