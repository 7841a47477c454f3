/*
 * Decides whether to show a review prompt and records the answer. checkReviewPrompt only counts
 * its first two calls. From the third call on, it shows the dialog only when no never-show or
 * task-finished preference is set, no rated marker exists, the stored total size exceeds 1 GiB and
 * a month has passed. Showing the dialog writes a fresh unrated marker whose modification time
 * gates the next prompt. The rate button writes the rated marker and both preferences, and the
 * cancel button only closes the dialog.
 */
package lanbetra.toolbox.full.clean;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.format.Formatter;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.topcleaner.booster.R;

import base.util.AppPrefs;
import base.util.DensityUtil;
import base.util.FileUtil;
import base.util.TimeUpPrefs;
import base.util.storage.StoragePaths;
import lanbetra.toolbox.full.log.LogManager;

import java.io.File;

/**
 * Decides when to ask for a rating. State is kept in preferences plus the .rated and .unrated
 * marker files under StoragePaths.SDCARD_ROOT/TopCleaner.
 */
public class RateDialogHelper {
    private static final String tag = RateDialogHelper.class.getSimpleName();

    private static final String taskFinishedKey = tag + "_task_finished";
    private static final String neverShowKey = tag + "_key_never";
    private static final String remindTimeKey = tag + "_remind_time";
    private static final String countKey = tag + "_key_count";

    /**
     * 30 days in milliseconds, 30 × 24 × 60 × 60 × 1000 = 2,592,000,000. The final long factor
     * keeps the product from overflowing int.
     */
    private static final long REMIND_TIME_ONE_MONTH = 30 * 24 * 60 * 60 * 1000L;
    /**
     * 1 GiB, that is 1024 × 1024 × 1024 = 1,073,741,824 bytes, compared against
     * AppPrefs.getTotalSize.
     */
    private static final long LIMIT = 1024 * 1024 * 1024L;

    private static int getShowCount(Context context) {
        int count = AppPrefs.getInt(context, countKey, 0);
        LogManager.getInstance().log(tag, "TASK#2963::getCount " + count);
        return count;
    }

    /**
     * Deleting before creating gives the marker a new modification time, which isTimeUp reads as
     * the moment of the last prompt.
     */
    public static void createUnratedFile() {
        try {
            LogManager.getInstance().log(tag, "TASK#2963::createUnRatedFile ");
            String unrated = getUnratedFilePath();
            FileUtil.createDirectory(StoragePaths.SDCARD_ROOT + "/TopCleaner");
            FileUtil.deleteFileByPath(unrated);
            FileUtil.createFile(unrated);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The first two calls only raise the stored count, from 0 to 1 and from 1 to 2, and once it
     * reaches 2 it is no longer written. Each later call runs the checks in order, and the first
     * failing check returns without showing anything.
     */
    public static void checkReviewPrompt(Activity context) {
        LogManager.getInstance().log(tag, "TASK#2963::::::::::::::::::::::::::::");
        LogManager.getInstance().log(tag, "TASK#2963::check");
        int count = getShowCount(context);
        if (count < 2) {//to check 2 times
            LogManager.getInstance().log(tag, "TASK#2963::check " + count);
            setShowCount(context, ++count);
        } else if (isNeverShow(context)) {//never show
        } else if (isTaskFinished(context)) {//rated
        } else if (isRatedExist()) {//rated file exists
        } else if (!isOverLimit(context)) {
        } else if (!isTimeUp(context)) {
        } else {
            showReviewDialog(context);
        }
    }

    /**
     * Centres the dialog window and fixes its width in pixels, while the height wraps the content.
     */
    private static void sizeDialog(Dialog dialog, Context context, int width) {
        WindowManager.LayoutParams wl = dialog.getWindow().getAttributes();
        wl.gravity = Gravity.CENTER;
        wl.width = width;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(wl);
    }

    private static void setShowCount(Context context, int count) {
        AppPrefs.putInt(context, countKey, count);
    }

    /**
     * Unlike createUnratedFile, this does not catch exceptions, so failures reach the caller, and
     * RateConfirmClickListener catches them.
     */
    public static void createRatedFile() {
        LogManager.getInstance().log(tag, "TASK#2963::createRatedFile ");
        //存在标志文件则判断为已经设置评分
        final String path = StoragePaths.SDCARD_ROOT + "/TopCleaner";
        FileUtil.createDirectory(path);
        final String ratedFile = getRatedFilePath();
        FileUtil.createFile(ratedFile);
    }

    private static boolean isNeverShow(Activity context) {
        boolean result = AppPrefs.getBoolean(context, neverShowKey, false);
        LogManager.getInstance().log(tag, "TASK#2963::isNeverShow " + result);
        return result;
    }

    /**
     * When the preference check reports that a month has passed and the unrated marker exists, the
     * marker must also be older than 30 days. Without the marker, the preference result stands
     * alone.
     */
    private static boolean isTimeUp(Context context) {
        boolean expired = TimeUpPrefs.isTimeUp(context, remindTimeKey, REMIND_TIME_ONE_MONTH);
        LogManager.getInstance().log(tag, "TASK#2963::isTimeUp " + expired);
        //这里加多一重验证，文件是否真的有这么久了
        String unratedFilePath = getUnratedFilePath();
        if (expired && FileUtil.exists(unratedFilePath)) {
            expired = (System.currentTimeMillis() - new File(unratedFilePath).lastModified() > REMIND_TIME_ONE_MONTH);
        }
        return expired;
    }

    static void setNeverShow(Activity context, boolean show) {
        LogManager.getInstance().log(tag, "TASK#2963::setNeverShow " + show);
        AppPrefs.putBoolean(context, neverShowKey, show);
    }

    /**
     * This is checked after both preferences, so the marker alone blocks the prompt even when both
     * preferences are false.
     */
    private static boolean isRatedExist() {
        boolean exist = FileUtil.exists(getRatedFilePath());
        LogManager.getInstance().log(tag, "TASK#2963::isRatedExist " + exist);
        return exist;
    }

    private static boolean isTaskFinished(Activity context) {
        boolean result = AppPrefs.getBoolean(context, taskFinishedKey, false);
        LogManager.getInstance().log(tag, "TASK#2963::isTaskFinished " + result);
        return result;
    }

    private static String getRatedFilePath() {
        final String ratedFile = StoragePaths.SDCARD_ROOT + "/TopCleaner/.rated";
        return ratedFile;
    }

    static void setTaskFinished(Activity context, boolean finished) {
        LogManager.getInstance().log(tag, "TASK#2963::setTaskFinished " + finished);
        AppPrefs.putBoolean(context, taskFinishedKey, finished);
    }

    /**
     * True only when the stored total is strictly above 1 GiB, so exactly 1,073,741,824 bytes does
     * not count.
     */
    private static boolean isOverLimit(Activity context) {
        boolean overLim = AppPrefs.getTotalSize(context) > LIMIT;
        LogManager.getInstance().log(tag, "TASK#2963::isOverLimit " + overLim);
        return overLim;
    }

    private static String getUnratedFilePath() {
        final String unratedFile = StoragePaths.SDCARD_ROOT + "/TopCleaner/.unrated";
        return unratedFile;
    }

    /**
     * Returns without showing anything when the activity is null or finishing, since a dialog
     * needs a live window.
     */
    private static void showReviewDialog(Activity context) {
        LogManager.getInstance().log(tag, "TASK#2963::showReviewDialog ");
        if (context == null || context.isFinishing()) {
            return;
        }
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        View contentView = context.getLayoutInflater().inflate(R.layout.fa, null);
        String sizeStr = Formatter.formatFileSize(context, AppPrefs.getTotalSize(context));
        String text = String.format(context.getString(R.string.ib), sizeStr) ;
        ImageView iconView = (ImageView) contentView.findViewById(R.id.rz);
        TextView title = (TextView) contentView.findViewById(R.id.s0);
        TextView tvRate = (TextView) contentView.findViewById(R.id.s1);
        TextView tvCancel = (TextView) contentView.findViewById(R.id.s2);
        title.setText(text);

        builder.customView(contentView, false);
        MaterialDialog rateDialog = builder.build();

        // Right after the dialog shows, the unrated marker is rewritten, so the next prompt waits
        // 30 days from this showing.
        rateDialog.show();
        //创建未评级的记录
        RateDialogHelper.createUnratedFile();
        // Rate records the rating and the never-show state. Cancel only dismisses, leaving the new
        // unrated marker to hold off the next prompt for a month.
        tvRate.setOnClickListener(new RateConfirmClickListener(rateDialog, context));
        tvCancel.setOnClickListener(new DismissClickListener(rateDialog));
        //set dialog's size and align.
        sizeDialog(rateDialog, context.getApplication(), DensityUtil.dpToPx(context.getApplicationContext(), 360.0F));
    }
}
