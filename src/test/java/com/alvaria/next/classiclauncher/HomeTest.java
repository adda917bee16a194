package com.alvaria.next.classiclauncher;

import android.content.Intent;

import app.icon.AppIconView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class HomeTest extends LauncherTestCase {

    @Test
    public void homeShowsWidgetsAndSevenAppSlots() {
        installApps("Alpha", "Bravo", "Charlie", "Delta", "Echo", "Foxtrot", "Golf", "Hotel");
        start();
        assertEquals(0, launcher.pager.getCurrentItem());
        assertTrue(Launcher.screenHistory.isEmpty());
        assertNotNull(Launcher.sharedViews.clock);
        assertNotNull(Launcher.sharedViews.date);
        assertNotNull(Launcher.sharedViews.battery);
        assertNotNull(Launcher.sharedViews.storage);
        assertEquals(1, Launcher.sharedViews.themes.size());
        assertEquals(7, find(launcher.pager.getChildAt(0), AppIconView.class).size());
    }

    @Test
    public void tappingAnIconStartsItsApp() {
        installApps("Alpha", "Bravo");
        start();
        AppIconView alpha = icon(launcher.pager, "Alpha");
        tap(alpha);
        Intent started = nextStarted();
        assertEquals("com.example.alpha", started.getComponent().getPackageName());
        assertEquals("com.example.alpha.MainActivity", started.getComponent().getClassName());
    }
}
