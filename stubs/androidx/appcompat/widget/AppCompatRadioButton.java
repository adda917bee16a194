// Stand-in for androidx.appcompat.widget.AppCompatRadioButton: a platform RadioButton.
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.RadioButton;

public class AppCompatRadioButton extends RadioButton {
    public AppCompatRadioButton(Context context) {
        super(context);
    }
}
