/*
 * Full-screen loading screen with no title bar. On creation it sets the layout, plays an entrance
 * animation on the title view and starts a LoadResTask. The title animation's listener is also
 * given the subtitle animation.
 */
package lanbetra.toolbox.full;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import base.util.ui.activity.OrientationHelper;

import com.topcleaner.booster.R;

public class LoadResActivity extends Activity
{
	TextView titleView;
	TextView subtitleView;

	private void playIntroAnimation()
	{
		Animation titleAnimation = AnimationUtils.loadAnimation(this, R.anim.ab);
		// The resource's duration is overridden to 1.5 seconds, and fill-after keeps the final
		// frame once the animation ends.
		titleAnimation.setDuration(1500L);
		titleAnimation.setFillAfter(true);
		Animation subtitleAnimation = AnimationUtils.loadAnimation(this, R.anim.ar);
		subtitleAnimation.setFillAfter(true);
		titleAnimation.setAnimationListener(new LoadResAnimListener(this, subtitleAnimation));
		// Only the title animation is started here.
		this.titleView.startAnimation(titleAnimation);
	}
	
	@Override
	public void onBackPressed() {
		// Back press is ignored on this screen.
	}

	public void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature has to run before content is set, so it comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		OrientationHelper.applyScreenOrientation(this);
		
		overridePendingTransition(R.anim.a4, R.anim.a4);
		
		setContentView(R.layout.cl);
		
		titleView = ((TextView)findViewById(R.id.dm));
		subtitleView = ((TextView)findViewById(R.id.dh));
		
		playIntroAnimation();
		new LoadResTask(this).execute();
	}
}
