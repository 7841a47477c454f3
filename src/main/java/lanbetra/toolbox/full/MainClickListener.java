/*
 * Click handler that forwards each click to AMain2.performMainClick and prints the stack trace of
 * any exception instead of letting it propagate.
 */
package lanbetra.toolbox.full;

import android.view.View;

class MainClickListener
  implements View.OnClickListener
{
  final AMain2 mainActivity;

  MainClickListener(AMain2 mainActivity)
  {
    this.mainActivity = mainActivity;
  }

  public void onClick(View view)
  {
  	try {
  	  this.mainActivity.performMainClick();
  	} catch (Exception e) {
  	  e.printStackTrace();
  	}
  }
}
