/*
 * Android input filter that lets an edit through only when the whole resulting text matches a
 * regex compiled once; returning "" drops the typed text, and returning null keeps the edit.
 */
package com.tordatra.common;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class PatternInputFilter implements InputFilter{
  Pattern pattern;

  public PatternInputFilter(final String regex){
    pattern = Pattern.compile(regex);
  }

  // Rejects the edit when the resulting text would not match the pattern.
  @Override
  public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend){
    // Builds the would-be text from three parts: dest before dstart, the new source range, then
    // dest after dend. Because matches() needs the whole text to match, the pattern must also
    // accept partial and empty entries.
    String text = new StringBuilder(dest.subSequence(0, dstart).toString())
      .append(source.subSequence(start, end))
      .append(dest.subSequence(dend, dest.length()).toString())
      .toString();

    Matcher matcher = pattern.matcher(text);

    if(!matcher.matches()) {
    	return "";
    }
    return null;
  }
}
