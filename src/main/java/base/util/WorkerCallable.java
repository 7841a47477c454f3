/*
 * Lowers the pool thread to background priority, then runs the owning task's doInBackground with
 * the stored params.
 */
package base.util;

class WorkerCallable extends WorkerTask{
    final AsyncTaskEx mTask;
    WorkerCallable(AsyncTaskEx task) {
        this.mTask = task;
    }

    public Object call() {
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
        //noinspection unchecked
        return mTask.doInBackground(params);
    }
}
