/*
 * One listener class serves both links and picks the string by kind at click time. It reads the
 * launcher field on every click, so a later change to that field takes effect. The string passes
 * through c_2.G and Uri.parse and then goes to a VIEW intent started from the launcher.
 */
package dialog;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.alvaria.next.classiclauncher.Launcher;
import com.bumptech.glide.c_2;

/**
 * The two links of the terms dialog: kind 0 the terms, kind 1 the privacy policy. They open the
 * link strings kept on the launcher, the same pair the settings link rows open one after the other.
 */
public final class TermsLinkListener implements View.OnClickListener {
    public final Launcher launcher;
    public final int kind;

    public TermsLinkListener(Launcher launcher, int kind) {
        this.launcher = launcher;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Any kind other than 0 opens encodedKeyC.
        String link = kind == 0 ? launcher.encodedKeyD : launcher.encodedKeyC;
        // A failure, such as no app for the VIEW intent, is printed and dropped.
        try {
            launcher.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(c_2.G(link))));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
