/*
 * Builds and manages the launcher's notification settings screen. buildView must run first: it
 * sets the theme colours, fills the item list, creates the root container and attaches a header
 * and a RecyclerView whose adapter receives the items and this screen. Overlays placed on the
 * container are tracked in two fields. isLocked, openNotificationSettings and the click listeners
 * close an overlay by removing it from container, nulling its field and calling
 * Launcher.instance.refreshAdvLayout.
 */
package app.settings.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.launcher.click.BaseHeader;
import app.launcher.click.ItemInfo;
import widget.NotificationSettingsAdapter;
import app.launcher.click.TabBarView;
import app.ui.AppUtils;
import app.ui.GestureStateCheck;

import app.common.ColorFormat;
import handlers.ClickAction;

import com.alvaria.next.classiclauncher.Launcher;
import com.alvaria.next.classiclauncher.R;

import java.util.ArrayList;

public final class NotificationSettingsScreen extends BaseHeader implements GestureStateCheck {
	/**
	 * Raw list of ItemInfo rows handed to the adapter. buildView appends to it and never clears
	 * it, so each buildView call adds three more rows.
	 */
	public final ArrayList items = new ArrayList<>();

	/**
	 * Root view returned by buildView; popups and overlays are attached to it and removed from it
	 * by the listeners.
	 */
	public RelativeLayout container;
	/**
	 * Null means no overlay of this kind is tracked; the close paths only act when the overlay's
	 * parent is container.
	 */
	public RelativeLayout notificationOverlay;
	public RelativeLayout settingsOverlay;

	/**
	 * Hex colours without a leading #; buildView picks them by theme, and callers prefix # before
	 * Color.parseColor.
	 */
	public String textColor;
	public String iconTint;
	public String separatorColor;
	public String backgroundColor;

	/**
	 * Opens the system notification-listener settings when the device provides that screen.
	 * resolveActivity is checked first, so a device without it raises no
	 * ActivityNotFoundException; in that case the overlay stays and only the layout refresh runs.
	 */
	public static void openNotificationSettings(NotificationSettingsScreen obj) {
		Intent intent = new Intent();
		intent.setAction(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		PackageManager packageManager = obj.launcher.getPackageManager();

		if(packageManager.resolveActivity(intent, 0) != null){ //notification permission screen avaliable

			if ((obj.container != null) && (obj.notificationOverlay != null)) {
				if (obj.notificationOverlay.getParent() == obj.container) {
					obj.container.removeView(obj.notificationOverlay);
					obj.notificationOverlay = null;
				}
			}

			// The overlay is detached before the system screen opens, so it is already gone when
			// the user returns.
			obj.launcher.startActivity(intent);
		}

		// Runs whether or not the settings screen was found.
		Launcher.instance.refreshAdvLayout();

	}

	@Override
	public boolean isDismissable() {
		// Runs AppUtils.onExit and then reports the screen as not dismissable.
		AppUtils.onExit(); 
		return false;
	}

	/**
	 * The divider is 3 px tall. buildView must have set separatorColor first, otherwise
	 * parseColor receives "#null" and throws.
	 */
	public RelativeLayout createDivider(int parentWidth) {
		RelativeLayout divider = new RelativeLayout(launcher);

		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				parentWidth, 3);

		divider.setLayoutParams(layoutParams);
		divider.setBackgroundColor(Color.parseColor("#"+ separatorColor));
		return divider;
	}

	@Override
	public boolean isLocked() {       
		boolean locked = true;
		// An overlay attached to a parent other than container is left in place and doesn't count
		// as closed.
		if ((notificationOverlay != null) && (notificationOverlay.getParent() != null)) {
			if (notificationOverlay.getParent() == container) {
				container.removeView(notificationOverlay);
				notificationOverlay = null;
				Launcher.instance.refreshAdvLayout();
				return locked;
			}
		}

		if ((settingsOverlay != null) && (settingsOverlay.getParent() != null)) {
			if (settingsOverlay.getParent() == container) {
				container.removeView(settingsOverlay);
				settingsOverlay = null;
				Launcher.instance.refreshAdvLayout();
				return locked;
			}
		}

		Launcher.instance.refreshAdvLayout();

		locked = false;
		return locked;
	}

	/**
	 * resId is stored in count and category in subtitle; together with title these are the only
	 * fields set. Each item starts not hidden and not enabled.
	 */
	public void addItem(String name, String category, int resId) {
		ItemInfo item = new ItemInfo();
		item.title = name;
		item.subtitle = category;
		item.count = resId;
		item.hidden = false;
		item.enabled = false;
		items.add(item);
	}

	public View buildView() {
		// theme, themeColor, typeface and titleStyle, read below, aren't assigned in this class,
		// and initialize is called before any of them is used.
		this.initialize();

		//set theme
		if(theme.isDarkMode()){
			// These colours must be set before createDivider or the adapter constructor reads
			// them.
			this.backgroundColor = "000000";
			this.textColor = "FFFFFF";
			this.iconTint = "D3D3D3"; 
			this.separatorColor = "282828"; 
		}else{
			this.backgroundColor = "FFFFFF";
			this.textColor = "000000";
			this.iconTint = "000000"; 
			this.separatorColor = "E8E8E8"; 
		}

		//set color scheme
		AppUtils.setSystemBarColors(this.backgroundColor, this.backgroundColor);

		//apply window style
		AppUtils.refreshSystemUi();

		// Three rows keyed NOTIFICATION, NOTIFICATION_COLOR and NOTIFICATION_TYPE, each with its
		// own drawable.
		addItem(Launcher.instance.getResources().getString(R.string.notification),"NOTIFICATION",R.drawable.ic_notification);
		addItem(Launcher.instance.getResources().getString(R.string.notification_color),"NOTIFICATION_COLOR",R.drawable.set_notification_color);
		addItem(Launcher.instance.getResources().getString(R.string.notification_type),"NOTIFICATION_TYPE",R.drawable.set_notification_dot);

		RelativeLayout parentContainer = new RelativeLayout(Launcher.instance);
		// The click listeners and isLocked read container, so it is stored before any of them can
		// run.
		container = parentContainer;
		ColorFormat.setLayoutSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, parentContainer);
		// ClickAction(4) on the root receives taps that no child consumes.
		parentContainer.setOnClickListener(new ClickAction(4)); 

		Launcher.instance.currentScreen = this;

		LinearLayout containerLayout = new LinearLayout(Launcher.instance);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		containerLayout.setBackgroundColor(Color.parseColor("#"+backgroundColor));
		containerLayout.setOrientation(LinearLayout.VERTICAL);
		containerLayout.setLayoutParams(lp);
		parentContainer.addView(containerLayout);

		// On a 1080 px screen the header row is 180 px tall and 1036 px wide, and setX shifts it
		// right by 21.6 px so equal gaps remain on both sides.
		int itemHeight = Launcher.instance.screenWidth/6;
		int headerWidth = (Launcher.instance.screenWidth * 96)/100;

		TabBarView header = new TabBarView(launcher, headerWidth, itemHeight, themeColor, theme);
		LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams((Launcher.instance.screenWidth * 96)/100, itemHeight);
		header.setLayoutParams(headerParams);
		header.setOrientation(LinearLayout.HORIZONTAL);
		header.setX((screenWidth * 2)/100.0f);
		header.setBackgroundColor(Color.parseColor("#"+backgroundColor));
		containerLayout.addView(header);

		// A quarter of the row height, 45 px on 1080, is applied on each side, so the back image
		// fills half of its 180 px square.
		int backIconPadding = itemHeight/4;
		ImageView backIcon = new ImageView(Launcher.instance);
		LinearLayout.LayoutParams backIconParams = new LinearLayout.LayoutParams(itemHeight, itemHeight);
		backIcon.setLayoutParams(backIconParams);
		backIcon.setPadding(backIconPadding, backIconPadding, backIconPadding, backIconPadding);
		backIcon.setImageResource(R.drawable.ic_back);
		backIcon.setColorFilter(Color.parseColor("#"+iconTint));
		header.addView(backIcon);
		backIcon.setOnClickListener(new ClickAction(5));

		TextView titleView = new TextView(Launcher.instance);
		// Weight 1 lets the title take the space beside the back icon, and the right margin equal
		// to itemHeight balances the icon so the text centres on the screen.
		LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(Launcher.instance.screenWidth - (Launcher.instance.screenWidth / 12), itemHeight, 1f);
		titleParams.setMargins(0, 0, itemHeight, 0);
		titleView.setLayoutParams(titleParams);
		titleView.setText(Launcher.instance.getResources().getString(R.string.notification) + " " + Launcher.instance.getResources().getString(R.string.settings));
		AppUtils.styleText(titleView, 18, titleStyle, textColor, typeface, Typeface.BOLD);
		titleView.setGravity(Gravity.CENTER);
		header.addView(titleView);
		// Tapping the title opens the link popup through code 4, and only while settings are
		// enabled.
		titleView.setOnClickListener(new MenuClickListener(this, 4));

		// This section gets no children, so with WRAP_CONTENT height it takes no vertical space.
		LinearLayout listSection = new LinearLayout(Launcher.instance);
		listSection.setLayoutParams(new LinearLayout.LayoutParams(Launcher.instance.screenWidth, RecyclerView.LayoutParams.WRAP_CONTENT));
		listSection.setOrientation(LinearLayout.VERTICAL);
		containerLayout.addView(listSection);

		RecyclerView listView = new RecyclerView(Launcher.instance, null);
		// MATCH_PARENT height with weight 1 lets the list fill what remains below the header.
		LinearLayout.LayoutParams listParams = new LinearLayout.LayoutParams(Launcher.instance.screenWidth, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
		listView.setLayoutParams(listParams);

		// Along with the colours chosen above, the adapter receives the root container and this
		// screen. Its size argument, screenWidth/15, is 72 px on a 1080 px screen.
		NotificationSettingsAdapter adapter = new NotificationSettingsAdapter(
				items,
				Launcher.instance,
				Launcher.instance.screenWidth,
				this.typeface,
				titleStyle,
				Launcher.instance.screenWidth/15,
				this.textColor,
				this.separatorColor,
				this.iconTint,
				this.theme,
				parentContainer,
				this,
				themeColor);

		RecyclerView.LayoutManager recyclerViewLayoutManager = new LinearLayoutManager(Launcher.instance, LinearLayoutManager.VERTICAL, false);
		listView.setLayoutManager(recyclerViewLayoutManager);
		listView.setAdapter(adapter);
		containerLayout.addView(listView);

		// The caller attaches the returned root; nothing here adds it to a window.
		return parentContainer;
	}

}
