/*
 * Builds and places a popup menu of action rows. The constructor picks a horizontal layout for
 * orientation 0 or a vertical one otherwise and installs it as content; addActionItem then
 * inflates one row per item into the tracks group in call order, with a separator between
 * horizontal rows, and binds each row to an ItemClickListener holding its index. show(anchor)
 * measures the content, picks an x that keeps it on screen and puts it above or below the anchor
 * on the side with more room, shrinking the scroller when it does not fit. actionDismissed, set by
 * a row click and cleared in show, tells onDismiss whether to call the dismiss listener.
 */
package net.torvidor;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import base.util.DensityUtil;

import com.manager.loader.ThemeLoader;

import lanbetra.R;

import java.util.ArrayList;
import java.util.List;

public class QuickAction extends BasePopup implements PopupWindow.OnDismissListener {

	private View rootView;
	private int itemCount;
	private int orientation;
	/**
	 * Counts child views of tracks, separators included, so each new view goes after the last;
	 * itemCount counts action items only.
	 */
	private int insertIndex;
	private int padding;
	private LayoutInflater inflater;
	private DismissListener dismissListener;
	private ScrollView scroller;
	private ViewGroup tracks;
	boolean actionDismissed;
	ActionItemClickListener itemClickListener;
	/**
	 * Grows in step with itemCount, so a row's index is also its position here.
	 */
	private List<ActionItem> actionItems 	= new ArrayList<ActionItem>();
	private int popupWidth = 0;

	/**
	 * Constructor allowing orientation override
	 *
	 * @param context    Context
	 * @param orientation Layout orientation, 0 for horizontal, otherwise vertical
	 */
	public QuickAction(Context context, int orientation) {
		super(context);

		this.orientation 			= orientation ;

		// Must be set before setLayout below, which inflates with it.
		inflater 					= (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		if(this.orientation == 0) {
			setLayout(R.layout.popup_horizontal);
		} else {
			setLayout(R.layout.popup_vertical);
		}
		padding = 5;

		itemCount = 0;
	}


	/**
	 * Get action item at the given position
	 */
	public ActionItem getActionItem(int position){
		return actionItems.get(position);
	}

	/**
	 * Add action item
	 *
	 * @param action {@link ActionItem}
	 */
	public void addActionItem(ActionItem action, final boolean selected) {
		actionItems.add(action);

		String 	title 		= action.getTitle();
		Drawable icon 		= action.getIcon();

		View container;

		if (orientation == 0) {
			container = inflater.inflate(R.layout.action_item_horizontal, null);
		} else {
			container = inflater.inflate(R.layout.action_item_vertical, null);
		}
		LinearLayout item_ll = (LinearLayout) container.findViewById(R.id.item_ll);
		ImageView item_divider_iv = (ImageView) container.findViewById(R.id.divider_iv);
		ImageView img 		= (ImageView) container.findViewById(R.id.iv_icon);
		TextView text 		= (TextView) container.findViewById(R.id.tv_title);

		DensityUtil.setBackground(item_ll, ThemeLoader.getInstance().getDrawable(R.drawable.base_md_btn_selector));
		text.setTextColor(ThemeLoader.getInstance().getColor(R.color.quick_action_item_text_color));

		if (icon != null) {

			// mutate gives this drawable its own state, so changes made to it here do not spread
			// to other drawables loaded from the same resource.
			icon.mutate();
			img.setImageDrawable(icon);

		} else {
			img.setVisibility(View.GONE);
		}

		if (title != null) {
			text.setText(title);
		} else {
			text.setVisibility(View.GONE);
		}

		// index is the item's position in actionItems, since both grow by one per call;
		// ItemClickListener relies on this when it calls getActionItem.
		final int index = itemCount;
		final int actionId 	= action.getActionId();

		item_ll.setOnClickListener(new ItemClickListener(this, index, actionId));

		container.setFocusable(true);
		container.setClickable(true);

		// Separators go only between horizontal items; for the third item the separator lands at
		// child 3 and the row at 4, leaving insertIndex at 5.
		if(orientation == 0 && itemCount != 0) {
			View separator = inflater.inflate(R.layout.horiz_separator, null);

			separator.setLayoutParams(new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			separator.setPadding(5,0,5,0);

			tracks.addView(separator,insertIndex);
            insertIndex++;

		}

		item_divider_iv.setVisibility(View.GONE);
		tracks.addView(container,insertIndex);
		itemCount++;
		insertIndex++;
	}

	/**
	 * Set listener on when item is clicked
	 *
	 * @param listener ActionItemClickListener
	 */
	public void setOnActionItemClickListener(ActionItemClickListener listener) {
		this.itemClickListener = listener;
	}

	public void setLayout(int ResID) {
		rootView = (ViewGroup) inflater.inflate(ResID, null);

		tracks = (ViewGroup) rootView.findViewById(R.id.tracks);
		scroller = (ScrollView) rootView.findViewById(R.id.scroller);
		scroller.setBackgroundDrawable(ThemeLoader.getInstance().getDrawable(R.drawable.popup));

		rootView.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		setContentView(rootView);
	}

	/**
	 * Show quick action popup window
	 */
	public void show(View anchor) {
		// super.show only configures the window; showAtLocation at the end displays it.
		super.show();

		// Cleared on each showing so a click that closed an earlier showing does not silence the
		// dismiss listener now.
		actionDismissed = false;

		int xPos, yPos;

		int[] location = new int[2];

		anchor.getLocationOnScreen(location);

		Rect anchorRect = new Rect(location[0], location[1], location[0] + anchor.getWidth(), location[1]
				+ anchor.getHeight());

		// Measured without size limits to learn the content's natural height and width.
		rootView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

		int rootHeight 	= rootView.getMeasuredHeight();

		// The width is measured only on the first show and reused afterwards.
		if (popupWidth == 0) {
			popupWidth = rootView.getMeasuredWidth();
		}

		int screenWidth = windowManager.getDefaultDisplay().getWidth();
		int screenHeight = windowManager.getDefaultDisplay().getHeight();

		//automatically get X coord of popup (top left)
		if ((anchorRect.left + popupWidth) > screenWidth) {
            // When the popup would pass the right edge, its right edge is lined up with the
            // anchor's: with screen 1080, anchor left 900 and width 100 and popup 300, x becomes
            // 700, ending at 1000; values below 0 are clamped.
            xPos = anchorRect.left - (popupWidth - anchor.getWidth());

            if (xPos < 0) {
                xPos = 0;
            }
			int arrowPos = anchorRect.centerX() - (xPos);
		} else {

			// An anchor wider than the popup gets the popup centred under it; otherwise their left
			// edges line up.
			if (anchor.getWidth() > popupWidth) {
				xPos = anchorRect.centerX() - (popupWidth / 2);
			} else {
				xPos = anchorRect.left;
			}
			int arrowPos = anchorRect.centerX() - xPos;
		}

		int dyTop 		= anchorRect.top;
		int dyBottom 	= screenHeight - anchorRect.bottom;

		// The popup goes on whichever side has more room; with screen height 1920 and an anchor
		// from 1500 to 1600 the room is 1500 above against 320 below, so it opens above.
		boolean onTop= dyTop > dyBottom;

		if (onTop) {
			// Content taller than the room above is pinned near the top and its scroller cut to
			// that room minus the anchor height; the changed layout height stays set for later
			// showings.
			if (rootHeight > dyTop) {
				yPos 				= 15;
				ViewGroup.LayoutParams l 		= scroller.getLayoutParams();
				l.height 			= dyTop - anchor.getHeight();
			} else {
				yPos = anchorRect.top - rootHeight;
			}
		} else {
			yPos = anchorRect.bottom;

			// Content taller than the room below keeps its top at the anchor's bottom, with the
			// scroller cut to the remaining height.
			if (rootHeight > dyBottom) {
				ViewGroup.LayoutParams l 		= scroller.getLayoutParams();
				l.height 			= dyBottom;
			}
		}

			window.showAtLocation(anchor, Gravity.NO_GRAVITY, xPos - 16, yPos);
	}

	public boolean isShowing(){
		return window.isShowing();
	}

	@Override
	public void onDismiss() {
		// Only dismissals not caused by a row click reach the dismiss listener.
		if (!actionDismissed) {
			if (dismissListener != null) {
				dismissListener.onDismiss();
			}
		}
	}

}
