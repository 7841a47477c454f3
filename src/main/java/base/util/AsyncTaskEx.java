/*
 * Runs a subclass's doInBackground on a shared thread pool and reports back through a handler, in
 * the manner of the platform AsyncTask. Each instance wraps a WorkerCallable in a TaskFuture.
 * execute stores the params on the worker and submits the future. When the future completes,
 * TaskFuture posts a message to sHandler, which dispatches to finish or onCancelled. Status moves
 * from PENDING to RUNNING in execute and to FINISHED in finish, so execute succeeds only once per
 * instance.
 */
package base.util;

import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class AsyncTaskEx<Params, Progress, Result> {

    /**
     * A no-argument Handler binds to the Looper of the thread that first loads this class, so
     * callbacks run on that thread.
     */
    final static InternalHandler sHandler = new InternalHandler();

    private final static LinkedBlockingQueue<Runnable> sPoolWorkQueue =
            new LinkedBlockingQueue<Runnable>();
    private final static ThreadFactory sThreadFactory = new AsyncTaskThreadFactory();
    /**
     * Because the queue is unbounded, the pool never starts threads beyond its 5 core threads;
     * extra tasks wait in the queue.
     */
    private final static ThreadPoolExecutor sThreadPoolExecutor = new ThreadPoolExecutor(5, 10, 10,
            TimeUnit.SECONDS, sPoolWorkQueue, sThreadFactory);

    private final WorkerTask<Params, Result> mWorker;
    private final FutureTask<Result> mFuture;

    private volatile Status mStatus = Status.PENDING;

    public AsyncTaskEx() {
        mWorker = new WorkerCallable(this);
        mFuture = new TaskFuture(this, mWorker);
    }

    protected abstract Result doInBackground(Params... params);

    protected void onPreExecute() {
    }

    protected void onPostExecute(Result result) {
    }

    @SuppressWarnings("UnusedDeclaration")
    protected void onProgressUpdate(Progress... values) {
    }

    protected void onCancelled() {
    }

    void finish(Result result) {
        onPostExecute(result);
        mStatus = Status.FINISHED;
    }

    public final AsyncTaskEx<Params, Progress, Result> execute(Params... params) {
        if (mStatus != Status.PENDING) {
            switch (mStatus) {
                case RUNNING:
                    throw new IllegalStateException("Cannot execute task:"
                            + " the task is already running.");
                case FINISHED:
                    throw new IllegalStateException("Cannot execute task:"
                            + " the task has already been executed "
                            + "(a task can be executed only once)");
                default:
                    break;
            }
        }

        mStatus = Status.RUNNING;

        onPreExecute();

        mWorker.params = params;
        sThreadPoolExecutor.execute(mFuture);

        return this;
    }

    public enum Status {
        PENDING,
        RUNNING,
        FINISHED,
    }

}
