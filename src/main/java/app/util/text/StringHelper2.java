package app.util.text;

import com.evlenex.preinsp.models.SpinnerData;
import com.evlenex.preinsp.pin_generation.CommercialCollection;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;

/**
 * Small string and list helpers shared by the request builders and the screens.
 */
public class StringHelper2 {

	public static void addCommercialCollection(int resId, String title, String instruction, ArrayList<CommercialCollection> list) {
		list.add(new CommercialCollection(resId, title, instruction));
	}

	/** The code is kept as the item's isActive value. */
	public static void addSpinnerData(int id, String value, String code, ArrayList<SpinnerData> list) {
		list.add(new SpinnerData(id, value, code));
	}

	public static String getTrimmedText(TextInputEditText editText) {
		return editText.getText() == null ? "" : editText.getText().toString().trim();
	}

	public static void appendAll(StringBuffer out, String... parts) {
		for (String part : parts) {
			out.append(part);
		}
	}

	/** Appends value and closeTag to cur, cur to out, and returns a new builder opened with nextOpenTag. */
	public static StringBuilder appendAndNext(StringBuilder cur, String value, String closeTag, StringBuffer out, String nextOpenTag) {
		out.append(cur.append(value).append(closeTag).toString());
		return new StringBuilder(nextOpenTag);
	}

	public static StringBuilder newBuilder(String start) {
		return new StringBuilder(start);
	}

	public static StringBuilder newStringBuilder(String start) {
		return new StringBuilder(start);
	}

	public static StringBuilder model(String start) {
		return new StringBuilder(start);
	}

	public static StringBuilder newBuilderPair(String first, String second) {
		return new StringBuilder(first).append(second);
	}

	public static String concat(String first, String second) {
		return first + second;
	}

	public static String appendTwoStrings(StringBuilder builder, String first, String second) {
		return builder.append(first).append(second).toString();
	}
}
