/*
 * Shows the apps AppLoader.query returns as plain text rows. A tap finishes with result code 1001
 * and the app's package, class and label as extras. A row's position maps straight back to the
 * query list, because the labels are built in the same order.
 */
package com.alvaria.next.classiclauncher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import app.icon.AppIconView;
import app.model.AppInfo;

import loader.AppLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher's own app picker for requests 1002 and 1003: the installed apps, sorted by label.
 * A tap returns result 1001 with the extras pkgName, activityName and appName.
 */
public class AppPickerActivity extends Activity {
    /**
     * The home slot or folder icon the picked app goes to. The icon and folder menus set it before
     * they start the picker.
     */
    public static AppIconView target;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // apps and labels share indexes, and the click handler relies on that.
        List<AppInfo> apps = AppLoader.query(this);
        ArrayList<String> labels = new ArrayList<>();
        for (AppInfo app : apps) {
            labels.add(app.label);
        }
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, labels));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            AppInfo app = apps.get(position);
            Intent result = new Intent();
            result.putExtra("pkgName", app.packageName);
            result.putExtra("activityName", app.className);
            result.putExtra("appName", app.label);
            // Leaving without a tap finishes with the default RESULT_CANCELED and no extras.
            setResult(1001, result);
            finish();
        });
        setContentView(listView);
    }
}
