/*
 * Orders AppInfo objects by label using a Collator for the default locale, so sorting follows
 * language rules rather than raw character codes. The only constructor fixes sortMode at 0. Every
 * branch of the nested switch ends in the same label comparison.
 */
package app.ui;

import java.text.Collator;
import java.util.Comparator;

import app.model.AppInfo;

public final class CollatorComparator implements Comparator {

    public final Collator collator;
    public final int sortMode;

    public CollatorComparator() {

        sortMode = 0;
        // The Collator is taken for the default locale once, when the comparator is created. In an
        // English locale "apple" sorts before "Banana", whereas plain String.compareTo puts
        // "Banana" first.
        collator = Collator.getInstance();
    }

    @Override
    public final int compare(Object obj1, Object obj2) {

        switch (sortMode) {

            case 0: {

                // The comparator is raw, so nothing is checked at compile time. Passing anything
                // other than AppInfo throws ClassCastException here.
                final AppInfo f1 = (AppInfo) obj1;
                final AppInfo f2 = (AppInfo) obj2;

                switch (sortMode) {

                    case 0: {
                        return collator.compare(f1.label, f2.label);
                    }
                    default: {
                        return collator.compare(f1.label, f2.label);
                    }
                }
            }
            default: {

                final AppInfo f1 = (AppInfo) obj1;
                final AppInfo f2 = (AppInfo) obj2;

                switch (sortMode) {

                    case 0: {
                        return collator.compare(f1.label, f2.label);
                    }
                    default: {
                        return collator.compare(f1.label, f2.label);
                    }
                }
            }
        }
    }
}
