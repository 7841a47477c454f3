/*
 * Checks ModernAsyncTask through RecordingTask, which publishes its input as progress, blocks on a
 * latch, then returns double the input. Every main-thread callback appends to the shared calls
 * list, and the tests read that list to see which callbacks ran, in what order, and whether each
 * ran on the main looper.
 */
package lanbetra.android.os;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import lanbetra.toolbox.full.TestScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ModernAsyncTaskTest {

    private final List<String> calls = new ArrayList<String>();

    private class RecordingTask extends ModernAsyncTask<Integer, Integer, Integer> {
        /**
         * Holds doInBackground until the test counts it down, so the first test can see RUNNING
         * before any result exists.
         */
        final CountDownLatch release = new CountDownLatch(1);

        @Override
        protected Integer doInBackground(Integer... params) {
            publishProgress(params[0]);
            try {
                // An interrupt also ends the wait; the exception is dropped and the doubled value
                // is still returned.
                release.await();
            } catch (InterruptedException ignore) {
            }
            return params[0] * 2;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            calls.add("progress " + values[0] + (Looper.myLooper() == Looper.getMainLooper() ? " main" : ""));
        }

        @Override
        protected void onPostExecute(Integer result) {
            calls.add("post " + result + (Looper.myLooper() == Looper.getMainLooper() ? " main" : ""));
        }

        @Override
        protected void onCancelled() {
            calls.add("cancelled");
        }
    }

    @Test
    public void runsInTheBackgroundAndReportsOnTheMainThreadOnce() {
        RecordingTask task = new RecordingTask();
        task.execute(21);
        // Checked before the latch is released, while the worker is still parked in await.
        assertEquals(ModernAsyncTask.Status.RUNNING, task.getStatus());
        task.release.countDown();
        TestScreen.run(500);
        // Input 21 gives progress 21 and then result 42, each tagged main and each appearing once.
        assertEquals("[progress 21 main, post 42 main]", calls.toString());
        assertEquals(ModernAsyncTask.Status.FINISHED, task.getStatus());
        try {
            task.execute(1);
            fail("a task runs once");
        } catch (IllegalStateException expected) {
        }
    }

    @Test
    public void aCancelledTaskReportsCancelledInsteadOfItsResult() {
        RecordingTask task = new RecordingTask();
        task.execute(1);
        task.cancel(true);
        TestScreen.run(500);
        assertEquals(true, task.isCancelled());
        assertEquals(true, calls.contains("cancelled"));
        assertEquals(false, calls.toString().contains("post"));
    }
}
