package lanbetra.android.os;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runs doInBackground on a worker thread and delivers onPreExecute, onProgressUpdate and
 * onPostExecute or onCancelled on the main thread, as android.os.AsyncTask does.
 */
public abstract class ModernAsyncTask<Params, Progress, Result> {

    /**
     * An unbounded cached pool shared by every task, so tasks run in parallel rather than one
     * after another.
     */
    private static final Executor EXECUTOR = Executors.newCachedThreadPool();

    /**
     * Built on first use from the main looper, so posts land on the main thread whichever thread
     * asks first.
     */
    private static Handler handler;

    /**
     * cancel sets this before cancelling the future, so publishProgress and the posted result
     * already see it and take the cancelled path.
     */
    private final AtomicBoolean cancelled = new AtomicBoolean();

    private volatile Status status = Status.PENDING;

    /**
     * Written in execute before the future is submitted; handing the future to the executor makes
     * this write visible to the worker thread.
     */
    private Params[] params;

    private final FutureTask<Result> future = new FutureTask<Result>(new Callable<Result>() {
        @Override
        public Result call() {
            return doInBackground(params);
        }
    }) {
        @Override
        protected void done() {
            Result result = null;
            try {
                // get does not block here because done runs only after completion. An exception
                // from doInBackground, or a cancel, leaves result null.
                result = get();
            } catch (InterruptedException | ExecutionException | CancellationException e) {
                // Cancellation is expected and is not logged; any other failure is printed and
                // still delivered to onPostExecute as a null result.
                if (!(e instanceof CancellationException)) {
                    e.printStackTrace();
                }
            }
            // Posts in every case, even after a cancel, so onCancelled is still delivered on the
            // main thread.
            postResult(result);
        }
    };

    public enum Status {
        PENDING,
        RUNNING,
        FINISHED,
    }

    private static synchronized Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    protected abstract Result doInBackground(Params... params);

    protected void onPreExecute() {
    }

    protected void onPostExecute(Result result) {
    }

    protected void onProgressUpdate(Progress... values) {
    }

    protected void onCancelled() {
    }

    public final Status getStatus() {
        return status;
    }

    public final boolean isCancelled() {
        return cancelled.get();
    }

    public final boolean cancel(boolean mayInterruptIfRunning) {
        // The flag stays set even when future.cancel returns false because the work had already
        // finished. In that case a result not yet delivered goes to onCancelled instead of
        // onPostExecute.
        cancelled.set(true);
        return future.cancel(mayInterruptIfRunning);
    }

    public final ModernAsyncTask<Params, Progress, Result> execute(Params... params) {
        // A second execute, whether the task is running or finished, throws; for example, while
        // RUNNING the message is "Cannot execute task: the task is RUNNING".
        if (status != Status.PENDING) {
            throw new IllegalStateException("Cannot execute task: the task is " + status);
        }
        status = Status.RUNNING;
        // Runs synchronously on the calling thread before any background work starts, so it is on
        // the main thread only when execute is called there.
        onPreExecute();
        this.params = params;
        EXECUTOR.execute(future);
        return this;
    }

    protected final void publishProgress(final Progress... values) {
        // Progress reported after cancel is dropped; values posted earlier run in posting order,
        // ahead of the result callback that done posts later.
        if (!isCancelled()) {
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    onProgressUpdate(values);
                }
            });
        }
    }

    private void postResult(final Result result) {
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (isCancelled()) {
                    onCancelled();
                } else {
                    onPostExecute(result);
                }
                // Set only after the callback returns, so getStatus still reports RUNNING for the
                // whole of onPostExecute or onCancelled.
                status = Status.FINISHED;
            }
        });
    }
}
