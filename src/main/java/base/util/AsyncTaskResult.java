/*
 * Pairs a task with the data array carried by one handler message.
 */
package base.util;

class AsyncTaskResult<Data> {
    final AsyncTaskEx task;
    final Data[] data;

    AsyncTaskResult(AsyncTaskEx task, Data... data) {
        this.task = task;
        this.data = data;
    }
}
