/*
 * Bridges the pool thread back to the task. When the FutureTask completes, normally or by
 * cancellation, done reads the outcome and posts it to the shared handler.
 */
package base.util;

import android.util.Log;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

class TaskFuture extends FutureTask {
    final AsyncTaskEx mTask;
    TaskFuture(AsyncTaskEx task, Callable pWorkerCallable) {
        super(pWorkerCallable);
        mTask = task;
    }

    @Override
    protected void done() {
        Object result = null;
        try {
            //noinspection unchecked
            result = get();
        } catch (InterruptedException e) {
            // An interruption leaves result null, and that null is still posted as the result
            // below.
            Log.w(AsyncTaskEx.class.getSimpleName(), e);
        } catch (ExecutionException e) {
            // A failure inside doInBackground is rethrown unchecked on the thread that completed
            // the future, so no result message is sent.
            throw new RuntimeException("An error occured while executing doInBackground()",
                    e.getCause());
        } catch (CancellationException e) {
            // Cancellation posts a cancel message with null data and returns before the result
            // post.
            mTask.sHandler
                    .obtainMessage(InternalHandler.MESSAGE_POST_CANCEL,
                            new AsyncTaskResult(mTask, (Object[]) null)).sendToTarget();

            return;
        } catch (Throwable t) {
            throw new RuntimeException("An error occured while executing "
                    + "doInBackground()", t);
        }

        //noinspection unchecked
        mTask.sHandler.obtainMessage(InternalHandler.MESSAGE_POST_RESULT,
                new AsyncTaskResult(mTask, result)).sendToTarget();
    }
}
