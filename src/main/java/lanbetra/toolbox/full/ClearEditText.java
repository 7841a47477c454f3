/*
 * Text field with a clear icon at its right end that empties the text when tapped. The icon shows
 * only while the field has focus and holds text. Focus changes and text changes both recompute
 * whether it is visible. A touch released over the icon area clears the text, and onTextChanged
 * then hides the icon. The class also offers a short horizontal shake animation.
 */
package lanbetra.toolbox.full;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;

import com.topcleaner.booster.R;

public class ClearEditText extends EditText implements TextWatcher,
		View.OnFocusChangeListener {
	/**
	 * The right drawable from the layout, or a default resource when none is set; it is kept even
	 * while hidden so it can be shown again.
	 */
	private Drawable clearIcon;

	public ClearEditText(Context context) {
		this(context, null);
	}

	public ClearEditText(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.editTextStyle);
	}

	public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	private void initView() {
		// Index 2 of the compound drawables is the right one, in the order left, top, right,
		// bottom.
		clearIcon = getCompoundDrawables()[2];
		if (clearIcon == null) {
			clearIcon = getResources().getDrawable(R.drawable.ky);
		}
		// setCompoundDrawables uses the drawable's existing bounds, so they are set once here to
		// the intrinsic size.
		clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(),
				clearIcon.getIntrinsicHeight());
		setClearIconVisible(false);
		setOnFocusChangeListener(this);
		addTextChangedListener(this);
	}

	protected void setClearIconVisible(boolean visible) {
		Drawable right = visible ? clearIcon : null;
		// The left, top and bottom drawables are passed back unchanged, and only the right slot is
		// swapped.
		setCompoundDrawables(getCompoundDrawables()[0],
				getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
	}

	// Clears the text when the touch is released over the clear icon.
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// While the icon is hidden the right slot is null, so a touch never clears text then.
		if (getCompoundDrawables()[2] != null) {
			if (event.getAction() == MotionEvent.ACTION_UP) {
				// The hit band is the icon's intrinsic width ending at the right padding. For
				// example, width 400, padding 20 and icon 40 give x strictly between 340 and 380.
				// The y position is not tested.
				boolean isInnerWidth = (event.getX() > (getWidth()
						- getPaddingRight() - clearIcon
						.getIntrinsicWidth()))
						&& (event.getX() < ((getWidth() - getPaddingRight())));
				if (isInnerWidth) {
					setText("");
				}
			}
		}
		// The event always goes on to EditText, so normal cursor and focus handling still happens.
		return super.onTouchEvent(event);
	}

	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			setClearIconVisible(getText().length() > 0);
		} else {
			setClearIconVisible(false);
		}
	}

	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Runs on every edit, including the setText("") from a clear tap, which hides the icon.
		setClearIconVisible(hasFocus() && s.length() > 0);
	}

	public void afterTextChanged(Editable s) {

	}

	/**
	 * Applies a horizontal shake animation to this view.
	 */
	public void setShakeAnimation() {
		// setAnimation only attaches the animation; it plays when the view next draws.
		this.setAnimation(createShakeAnimation(5));
	}

	/**
	 * Creates a horizontal shake animation lasting one second.
	 * 
	 * @param counts
	 *            number of shake cycles
	 */
	public static Animation createShakeAnimation(int counts) {
		// The target offset is 10 pixels on x, and CycleInterpolator turns it into counts
		// back-and-forth swings of up to 10 pixels either side within the second.
		Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
		translateAnimation.setInterpolator(new CycleInterpolator(counts));
		translateAnimation.setDuration(1000);
		return translateAnimation;
	}
}
