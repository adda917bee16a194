/*
 * Opens the Links page from settings and taps each clickable text row, checking that it starts
 * ACTION_VIEW for its own text. It then checks how many input fields the add button leaves and
 * that back returns to settings.
 */
package com.alvaria.next.classiclauncher;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

public class LinksTest extends LauncherTestCase {

    /** Settings, then its "Links" row. */
    private View openLinks() {
        // The parent of the settings glyph is the view that takes the click.
        tap((View) image(launcher.pager, R.drawable.settings).getParent());
        tap((View) findText(launcher.fragmentHolder, text(R.string.links)).getParent());
        return launcher.fragmentHolder.getChildAt(0);
    }

    @Test
    public void linksPageOpensEachLinkAddsEntriesAndGoesBack() {
        start();
        View page = openLinks();
        assertEquals("LINKS", Launcher.screenHistory.peek());
        List<String> opened = new ArrayList<>();
        for (TextView row : find(page, TextView.class)) {
            // EditText is a TextView too, but it is an input field rather than a link, so it is
            // left out.
            if (row.hasOnClickListeners() && !(row instanceof EditText)) {
                tap(row);
                Intent started = nextStarted();
                assertEquals(Intent.ACTION_VIEW, started.getAction());
                assertEquals(Uri.parse(row.getText().toString()), started.getData());
                opened.add(started.getDataString());
            }
        }
        // The first five URIs must be encodedKeyD, encodedKeyC, encodedKeyB, encodedKeyA and
        // encodedKeyA, in the drawing order that find returns; the sixth is checked only through
        // the count.
        assertEquals(List.of(launcher.encodedKeyD, launcher.encodedKeyC, launcher.encodedKeyB,
                launcher.encodedKeyA, launcher.encodedKeyA), opened.subList(0, 5));
        assertEquals(6, opened.size());
        View add = image(page, R.drawable.add);
        for (int i = 0; i < 4; i++) {
            tap(add);
        }
        // Four taps leave three EditTexts, so not every tap adds a field.
        assertEquals(3, find(page, EditText.class).size());
        tap(image(page, R.drawable.ic_back));
        assertEquals("SETTING", Launcher.screenHistory.peek());
        assertNotNull(findText(launcher.fragmentHolder, text(R.string.links)));
    }
}
