/*
 * Handles taps in the notification settings screen, choosing its behaviour from an integer code
 * fixed at construction. Codes 0, 1, 2 and 8, and any unlisted code such as 9, open a URL in
 * another activity. Code 4 builds a popup of link rows over the screen's container, and each row
 * carries its own listener with a matching code. Codes 3 and 7 close that popup, while codes 5 and
 * 6 detach the screen's notification or settings overlay. Every branch reads or changes fields of
 * the shared NotificationSettingsScreen, mainly container.
 */
package app.settings.ui;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ui.AppUtils;

import com.alvaria.next.classiclauncher.Launcher;

public final class MenuClickListener implements View.OnClickListener {
	/**
	 * Selects the switch branch in onClick and never changes, so each distinct action needs its
	 * own listener instance.
	 */
	public final int action;
	/**
	 * Supplies the launcher context, container, screen width and overlay fields that the branches
	 * use.
	 */
	public final NotificationSettingsScreen screen;
	public MenuClickListener(NotificationSettingsScreen screen, int act) {
		this.action = act;
		this.screen = screen;
	}
	@Override
	public void onClick(View v) {
		switch (action) {
		case 0:
			try {
				// The URL is the value returned by c_2.G for a fixed argument; the same argument
				// supplies the text of the popup row that carries code 0.
				String url = com.bumptech.glide.c_2.G("pw+j44nqtVSauA3lsYEEatwniogCBvBOrppNdU5mHHc4SHmW++4LvQw4HUwZQDoYvctFMNjEjHuocLcldOR4VNBCUJc4L7DAj1EmDR/a6RveI6mLxBT7yoam6Z0xkPOSRiXyj39aqUiCb+gAk3x8+EfEcKZM6ILC2M+KRTo5CaE=");
				screen.launcher.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 1:
			try {
				// Same pattern as code 0 with a different fixed argument, which also labels the
				// row carrying code 1.
				String url = com.bumptech.glide.c_2.G("jAbV6QzChngj/K/Kb+zlRF3p6SlJI4sTA4JXcBGbLBTUvOmbLVHZKMi9FHzX8rM80DV3U+EA2IBZXACA1fOARCaRr3zP4+ZxgdW/GWJURJJtW29hvzyjclo/+zpdhqxlCxx4wACjOzHLMEs/xdVzPT+Xas/B9MYfhPsgX+q//8c=");
				screen.launcher.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 2:
			try {
				// Same pattern again; this argument labels the row carrying code 2.
				String url = com.bumptech.glide.c_2.G("NnIUJEF7eePRIO9CQ3Uz3o4EuMEW79XNHf2jCp7bx6xl3xROeixgMrzcwCZpbaSyDA2VN8AQnAhgbZon6ypdH/EaV3l0Ly6y0dPNx6cELA1ihTwEwKKXb60lOs0DPFSVYBp0AjVkAQdUmbF9EDdUxx9eV84znhxZ9PAy+IDLZ5M=");
				screen.launcher.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		// Code 3, the last popup row, closes the popup: the row's card sits on the backdrop.
		case 3:
			screen.container.removeView((View) v.getParent().getParent());
			break;
		case 4:
			// The popup is built only while screen.settings reports enabled; otherwise the tap
			// does nothing.
			if (screen.settings.isEnabled()) {
			ViewGroup rootView = screen.container;
			// Sizes scale with screen width. On a 1080 px screen, spacing is 27, the card is 1080
			// - 180 = 900 px wide and cornerSize is 81.
			int spacing = screen.screenWidth / 40;
			int popUpWidth = screen.screenWidth - screen.screenWidth/6;
			int cornerSize = spacing * 3;
			RelativeLayout mainLayout = new RelativeLayout(screen.launcher);
			RelativeLayout.LayoutParams mainParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
			mainLayout.setLayoutParams(mainParams);
			mainLayout.setBackgroundColor(Color.parseColor("#000000"));
			// A tap on the backdrop (code 7) closes the popup; views underneath never receive it.
			mainLayout.setOnClickListener(new MenuClickListener(screen,7));
			LinearLayout popUpLayout = new LinearLayout(screen.launcher);
			RelativeLayout.LayoutParams popUpParams = new RelativeLayout.LayoutParams(
					(popUpWidth), RelativeLayout.LayoutParams.WRAP_CONTENT);
			popUpParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			popUpLayout.setLayoutParams(popUpParams);
			// Making the card clickable lets it consume taps that land between rows, so those taps
			// don't reach the backdrop's close listener.
			popUpLayout.setClickable(true);
			popUpLayout.setOrientation(LinearLayout.VERTICAL);
			AppUtils.applyCardStyle(popUpLayout, "FFFFFF", "FFFFFF", 0, cornerSize);
			mainLayout.addView(popUpLayout);
			// Two percent of the width, which is 21 px on a 1080 px screen; the first row is given
			// twice this as its top margin.
			int margin = (screen.screenWidth * 2) / 100;
			TextView tv0 = new TextView(screen.launcher);
			RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			textParams.setMargins(margin, margin * 2, margin, margin);
			tv0.setLayoutParams(textParams);
			textParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			tv0.setGravity(Gravity.CENTER_HORIZONTAL);
			tv0.setText(com.bumptech.glide.c_2.G("fu4Rz801qF7AnuUkOyJrhwVI471uiGO1nnsdXK+DzQjueB5jFKsroAbmVb5Jh7vmAbxjk/lewMQIJSgYZTrLQzVgFSsVCLoZMx4dqad49CA1O6KwkTZnX1PUKjW7zXtB8tDAwQ4mbXEtscPQsrQ3gnc6BRwHbrILypR0ZFLQhUs="));
			tv0.setTextColor(Color.BLACK);
			popUpLayout.addView(tv0);
			tv0.setOnClickListener(new MenuClickListener(screen,8));
			TextView tv01 = new TextView(screen.launcher);
			textParams.setMargins(margin, margin, margin, margin);
			tv01.setLayoutParams(textParams);
			textParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			tv01.setGravity(Gravity.CENTER_HORIZONTAL);
			tv01.setText(com.bumptech.glide.c_2.G("jc5ClPMBXLvK8WGcf0cqcM1DkgCed4Buinz71xJvs/5W7EpY4CXmiJ3ZO9KF++uqjzNoc0rOjce+1sKtgoZr/ktt0xXC+TNBDOOJqaWESlgIVaGvT7r9b9DiKMY0lMCc8g8YRU8fOEIFTdWLCeFOisQtGk9VmX6nV+BOuhVFhF4="));
			tv01.setTextColor(Color.BLACK);
			popUpLayout.addView(tv01);
			// Code 9 has no case of its own and reaches the default branch, which opens the same
			// URL as code 8.
			tv01.setOnClickListener(new MenuClickListener(screen,9));
			// Dividers are requested at the full screen width, which is wider than the card.
			popUpLayout.addView(screen.createDivider(screen.screenWidth));
			TextView tv1 = new TextView(screen.launcher);
			textParams.setMargins(margin, margin, margin, margin);
			tv1.setLayoutParams(textParams);
			textParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			tv1.setGravity(Gravity.CENTER_HORIZONTAL);
			tv1.setText(com.bumptech.glide.c_2.G("pw+j44nqtVSauA3lsYEEatwniogCBvBOrppNdU5mHHc4SHmW++4LvQw4HUwZQDoYvctFMNjEjHuocLcldOR4VNBCUJc4L7DAj1EmDR/a6RveI6mLxBT7yoam6Z0xkPOSRiXyj39aqUiCb+gAk3x8+EfEcKZM6ILC2M+KRTo5CaE="));
			tv1.setTextColor(Color.BLACK);
			popUpLayout.addView(tv1);
			tv1.setOnClickListener(new MenuClickListener(screen,0));
			popUpLayout.addView(screen.createDivider(screen.screenWidth));
			TextView tv2 = new TextView(screen.launcher);
			textParams.setMargins(margin, margin, margin, margin);
			tv2.setLayoutParams(textParams);
			textParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			tv2.setGravity(Gravity.CENTER_HORIZONTAL);
			tv2.setText(com.bumptech.glide.c_2.G("jAbV6QzChngj/K/Kb+zlRF3p6SlJI4sTA4JXcBGbLBTUvOmbLVHZKMi9FHzX8rM80DV3U+EA2IBZXACA1fOARCaRr3zP4+ZxgdW/GWJURJJtW29hvzyjclo/+zpdhqxlCxx4wACjOzHLMEs/xdVzPT+Xas/B9MYfhPsgX+q//8c="));
			tv2.setTextColor(Color.BLACK);
			popUpLayout.addView(tv2);
			tv2.setOnClickListener(new MenuClickListener(screen,1));
			popUpLayout.addView(screen.createDivider(screen.screenWidth));
			TextView tv3 = new TextView(screen.launcher);
			textParams.setMargins(margin, margin, margin, margin);
			tv3.setLayoutParams(textParams);
			textParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			tv3.setGravity(Gravity.CENTER_HORIZONTAL);
			tv3.setText(com.bumptech.glide.c_2.G("NnIUJEF7eePRIO9CQ3Uz3o4EuMEW79XNHf2jCp7bx6xl3xROeixgMrzcwCZpbaSyDA2VN8AQnAhgbZon6ypdH/EaV3l0Ly6y0dPNx6cELA1ihTwEwKKXb60lOs0DPFSVYBp0AjVkAQdUmbF9EDdUxx9eV84znhxZ9PAy+IDLZ5M="));
			tv3.setTextColor(Color.BLACK);
			popUpLayout.addView(tv3);
			tv3.setOnClickListener(new MenuClickListener(screen,2));
			popUpLayout.addView(screen.createDivider(screen.screenWidth));
			TextView tv5 = new TextView(screen.launcher);
			textParams.setMargins(margin, margin, margin, margin);
			tv5.setLayoutParams(textParams);
			textParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			tv5.setGravity(Gravity.CENTER_HORIZONTAL);
			tv5.setText(com.bumptech.glide.c_2.G("ATEk/YnlrtrJLvzXo2kxCeNxx5hVGBk+n1nSaMmNcBq4hNGmaKMX+ZLMcGhxQqtrpjo477GGZCC7cbr9yGlMP6bD/0z3GywQvf/jleDhqLmvl9g8kpAtGYD8WU9LS39aBoVvWqjYP7PanIvFIZVLkcUTqqjhEoT6cy7Wdk7eHhs="));
			tv5.setTextColor(Color.BLACK);
			popUpLayout.addView(tv5);
			tv5.setOnClickListener(new MenuClickListener(screen,3));
			
			// Adding the backdrop last places the popup above the header and list already in the
			// container.
			rootView.addView(mainLayout);
			
			}
		break;
		case 5:
	    	  
			// Code 5 detaches the notification overlay only when it is attached directly to
			// container; otherwise nothing happens, and the layout refresh is skipped as well.
			if (screen.container != null && screen.notificationOverlay!=null) {
				if (screen.notificationOverlay.getParent() == screen.container) {  
					screen.container.removeView(screen.notificationOverlay);
					// Clearing the field marks the overlay as closed for isLocked and
					// openNotificationSettings, which test it for null.
					screen.notificationOverlay = null;  
					Launcher.instance.refreshAdvLayout();
				}
			   } 
		break;
		case 6:
	    	  
			// Code 6 applies the same steps to the settings overlay.
			if (screen.container != null && screen.settingsOverlay!=null) {
				if (screen.settingsOverlay.getParent() == screen.container) {  
					screen.container.removeView(screen.settingsOverlay);
					screen.settingsOverlay = null;  
					Launcher.instance.refreshAdvLayout();
				}
			   } 
		break;
		case 7:
			// Here v is the backdrop itself, registered with code 7 in case 4, so removing it
			// takes the card and its rows with it.
			screen.container.removeView(v);
    	break;
		case 8:
			try {
				String url = com.bumptech.glide.c_2.G("jc5ClPMBXLvK8WGcf0cqcM1DkgCed4Buinz71xJvs/5W7EpY4CXmiJ3ZO9KF++uqjzNoc0rOjce+1sKtgoZr/ktt0xXC+TNBDOOJqaWESlgIVaGvT7r9b9DiKMY0lMCc8g8YRU8fOEIFTdWLCeFOisQtGk9VmX6nV+BOuhVFhF4=");
				screen.launcher.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
			} catch (Exception e) {
				e.printStackTrace();
			}
    	break;
		default:
			try {
				// Reached by code 9 and by any other code not listed above.
				String url = com.bumptech.glide.c_2.G("jc5ClPMBXLvK8WGcf0cqcM1DkgCed4Buinz71xJvs/5W7EpY4CXmiJ3ZO9KF++uqjzNoc0rOjce+1sKtgoZr/ktt0xXC+TNBDOOJqaWESlgIVaGvT7r9b9DiKMY0lMCc8g8YRU8fOEIFTdWLCeFOisQtGk9VmX6nV+BOuhVFhF4=");
				screen.launcher.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
	}
}
