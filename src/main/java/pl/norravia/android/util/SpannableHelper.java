/*
 * Builds styled text in two stages. appendSpan calls queue text pieces with optional span objects,
 * and build concatenates the pieces, applying each piece's spans to exactly that piece's character
 * range. Calls chain because appendSpan returns this.
 */
package pl.norravia.android.util;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

public class SpannableHelper {

	protected List<StringWithStyle> textsWithStyles = new ArrayList<StringWithStyle>();

	public SpannableHelper appendSpan(String text) {
		textsWithStyles.add(new StringWithStyle(text));
		return this;
	}

	public SpannableHelper appendSpan(String text, Object... style) {
		textsWithStyles.add(new StringWithStyle(text, style));
		return this;
	}
	
	public Spannable build(){
		
		SpannableStringBuilder ssb = new SpannableStringBuilder();
		int startIndex = 0;
		
		for (StringWithStyle item : textsWithStyles) {
			
			ssb.append(item.text);
			
			// With pieces "ab" then "cde", the second piece gets start 2 and end 5.
			int endIndex = startIndex + item.text.length();
			
			// style is null for pieces appended without styles, so it is checked before iterating.
			if(CollectionUtils.isNotEmpty(item.style)){
				for (Object o : item.style) {
					// EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge outside the
					// span.
					ssb.setSpan(o, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}
			
			startIndex += item.text.length();
		}
				
		return ssb;
	}

	
	public static class StringWithStyle {

		public String text;
		public List<Object> style;

		public StringWithStyle(String spannableString) {
			text = spannableString;
		}

		public StringWithStyle(String spannableString, Object... style) {
			text = spannableString;
			this.style = new ArrayList<Object>();
			for (Object item : style) {
				this.style.add(item);
			}
		}
	}

}
