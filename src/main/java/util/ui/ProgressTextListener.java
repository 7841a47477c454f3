/*
 * Shows each reported progress as plain decimal text in a PercentLayout, e.g. 42 becomes "42".
 */
package util.ui;

class ProgressTextListener implements ProgressListener {

    final PercentLayout layout;

    ProgressTextListener(PercentLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onProgressChanged(int progress) {
        layout.setPercentText(progress + "");
    }
}
