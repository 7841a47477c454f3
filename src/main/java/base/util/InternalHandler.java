/*
 * Dispatches task messages to the task's callbacks on the handler's thread, using the message code
 * to choose between result, progress and cancellation.
 */
package base.util;

import android.os.Handler;
import android.os.Message;

class InternalHandler extends Handler {
    public final static int MESSAGE_POST_RESULT = 0x1;
    public final static int MESSAGE_POST_PROGRESS = 0x2;
    public final static int MESSAGE_POST_CANCEL = 0x3;

    @SuppressWarnings({"unchecked", "RawUseOfParameterizedType"})
    @Override
    public void handleMessage(Message msg) {
        AsyncTaskResult result = (AsyncTaskResult) msg.obj;
        switch (msg.what) {
            // For this message, data holds exactly one element: the task's result.
            case MESSAGE_POST_RESULT:
                // There is only one result
                result.task.finish(result.data[0]);
                break;
            case MESSAGE_POST_PROGRESS:
                result.task.onProgressUpdate(result.data);
                break;
            // Cancellation messages carry null data, which this branch never reads.
            case MESSAGE_POST_CANCEL:
                result.task.onCancelled();
                break;
            default:
                break;
        }
    }
}
