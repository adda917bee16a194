// Stand-in for a kotlin-stdlib StringsKt facade part: an empty class between StringsKt and its base.
package app.text;

public abstract class StringSupport extends BaseStrings {
}
