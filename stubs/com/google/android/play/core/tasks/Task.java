package com.google.android.play.core.tasks;

/**
 * Stand-in for the Play Core task of the Play Store's review service (not served by the
 * registry). A task here is complete when it is made: listeners run at once.
 */
public class Task<ResultT> {

    private final boolean successful;
    private final ResultT result;
    private final Exception exception;

    private Task(boolean successful, ResultT result, Exception exception) {
        this.successful = successful;
        this.result = result;
        this.exception = exception;
    }

    public static <T> Task<T> succeeded(T result) {
        return new Task<>(true, result, null);
    }

    public static <T> Task<T> failed(Exception exception) {
        return new Task<>(false, null, exception);
    }

    public boolean isComplete() {
        return true;
    }

    public boolean isSuccessful() {
        return successful;
    }

    public ResultT getResult() {
        if (!successful) {
            throw new IllegalStateException("task failed", exception);
        }
        return result;
    }

    public Exception getException() {
        return exception;
    }

    public Task<ResultT> addOnCompleteListener(OnCompleteListener<ResultT> listener) {
        listener.onComplete(this);
        return this;
    }
}
