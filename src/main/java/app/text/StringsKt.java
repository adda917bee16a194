/*
 * Finds the '.' delimiter in text. One helper returns what follows its last occurrence. The other
 * scans forward for the first occurrence from a start index, optionally ignoring case. Both are
 * static and keep no state.
 */
package app.text;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;

public abstract class StringsKt extends BaseStrings {

    // Part of the string after its last '.', or the whole string when it has none.
    public static String substringAfterLast(String missingDelimiterValue) {
        // Both checks apply to the same argument, so a null string fails here before any search.
        Intrinsics.checkNotNullParameter(missingDelimiterValue, "<this>");
        Intrinsics.checkNotNullParameter(missingDelimiterValue, "missingDelimiterValue");
        // The backward search starts at the final character. For an empty string the start is -1,
        // so the result is -1 and the empty string comes back unchanged.
        int index = missingDelimiterValue.lastIndexOf(46, missingDelimiterValue.length() - 1);
        if (index == -1)
            return missingDelimiterValue;
        // For "a.b.c" the last delimiter is at 3, so the result is "c". A trailing delimiter gives
        // an empty string.
        missingDelimiterValue = missingDelimiterValue.substring(index + 1, missingDelimiterValue.length());
        Intrinsics.checkNotNullExpressionValue(missingDelimiterValue, "this as java.lang.String…ing(startIndex, endIndex)");
        return missingDelimiterValue;
    }

    // Index of the first "." at or after startIndex, or -1 when there is none.
    public static final int indexOfDelimiter(CharSequence sequence, int startIndex, boolean ignoreCase) {
        // A case-sensitive search in a String needs no loop, and String.indexOf treats a negative
        // start as 0.
        if (!ignoreCase && sequence instanceof String) {
            startIndex = ((String) sequence).indexOf(".", startIndex);
        } else {
            int length = sequence.length();
            startIndex = startIndex < 0 ? 0 : startIndex;
            int length1;
            // The range runs from the clamped start up to and including the length, so the last
            // tried position can lie past every character. The bounds check below rejects such
            // positions without comparing.
            IntProgression indices = new IntRange(startIndex, length > (length1 = sequence.length()) ? length1 : length);
            boolean isString = sequence instanceof String;
            int last = indices.getLast();
            search: {
                if (!isString) {
                    if (startIndex <= last) {
                        while (true) {
                            int delimiterLength = ".".length();
                            mismatch: {
                                if (startIndex >= 0 && ".".length() - delimiterLength >= 0
                                        && startIndex <= sequence.length() - delimiterLength) {
                                    for (int j = 0; j < delimiterLength; j++) {
                                        char expected = ".".charAt(j);
                                        char actual = sequence.charAt(startIndex + j);
                                        if (expected != actual) {
                                            if (!ignoreCase) {
                                                break mismatch;
                                            }
                                            char expectedUpper = Character.toUpperCase(expected);
                                            char actualUpper = Character.toUpperCase(actual);
                                            // When ignoring case, characters count as equal if
                                            // their upper-case forms match or the lower-case forms
                                            // of those match.
                                            if (expectedUpper != actualUpper && Character.toLowerCase(expectedUpper)
                                                    != Character.toLowerCase(actualUpper)) {
                                                break mismatch;
                                            }
                                        }
                                    }
                                    // Every character matched, so this leaves the loop and returns
                                    // the current position; for example, "ab.c" as a
                                    // StringBuilder, searched from 0, returns 2.
                                    break;
                                }
                            }
                            if (startIndex == last) {
                                break search;
                            }
                            startIndex++;
                        }
                        return startIndex;
                    }
                } else if (startIndex <= last) {
                    while (true) {
                        String s = (String) sequence;
                        int delimiterLength = ".".length();
                        if (!ignoreCase ? ".".regionMatches(0, s, startIndex, delimiterLength)
                                : ".".regionMatches(ignoreCase, 0, s, startIndex, delimiterLength)) {
                            return startIndex;
                        }
                        if (startIndex == last) {
                            break;
                        }
                        startIndex++;
                    }
                }
            }
            // Reached when the scan passes the last position or when the start already exceeds it,
            // such as a start beyond the length.
            startIndex = -1;
        }
        return startIndex;
    }

}
