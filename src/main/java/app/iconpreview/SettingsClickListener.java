/*
 * Routes a click by the action code fixed at construction. Code 0 pops the current launcher
 * screen, and code 1 hides the advanced layout and shows a confirmation dialog stored on the host
 * page. Any other code opens a web search for icon-pack apps.
 */
package app.iconpreview;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.loader.MultiTypeHandler;

import com.alvaria.next.classiclauncher.Launcher;

import dialog.ConfirmDialog;

public final class SettingsClickListener implements View.OnClickListener {
    public final int action;
    public final IconPackPage host;

    public SettingsClickListener(IconPackPage host, int action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                Launcher.instance.popScreen();
                return;

            case 1:
                Launcher.instance.hideAdvLayout();
                host.loadTask = new ConfirmDialog(host.activity, new MultiTypeHandler(12, this));
                host.loadTask.dialog.show();
                return;

            default:
                try {
                    host.activity.startActivity(
                            new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/search?q=icon%20pack&c=apps")));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
        }

    }
}
