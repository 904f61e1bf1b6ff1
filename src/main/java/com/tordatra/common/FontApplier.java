package com.tordatra.common;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.HashMap;
import java.util.regex.Pattern;

public final class FontApplier {
  static HashMap typefaceMap;
  static Typeface primaryTypeface;
  static Typeface hindiTypeface;
  static Pattern placeholderPattern = Pattern.compile("");
  static Pattern hindiTextPattern = Pattern.compile("");

  public static void applyFonts(Context ctx, View view) {
    if (view != null && ctx != null) {
      try {
        if (typefaceMap == null) {
          AssetManager assetMgr = ctx.getAssets();
          primaryTypeface = Typeface.createFromAsset(assetMgr, "fonts/etisalat.otf");
          hindiTypeface = Typeface.createFromAsset(assetMgr, "fonts/hindi.ttf");
          typefaceMap = new HashMap();
          typefaceMap.put("", primaryTypeface);
          typefaceMap.put("", primaryTypeface);
          typefaceMap.put("", Typeface.createFromAsset(ctx.getAssets(),
                  "fonts/hindi.ttf"));
          typefaceMap.put("", primaryTypeface);
          typefaceMap.put("", primaryTypeface);
          typefaceMap.put("", primaryTypeface);
        }

        Typeface defaultTf = primaryTypeface;
        if (defaultTf == null) {
          defaultTf = primaryTypeface;
        }

        if (view instanceof ViewGroup) {
          ViewGroup group = (ViewGroup) view;
          for (int i = 0; i < group.getChildCount(); i++) {
            applyFonts(ctx, group.getChildAt(i));
          }
        } else if (view instanceof EditText) {
          CharSequence hint = ((EditText) view).getHint();
          if (hindiTextPattern.matcher(hint).matches()) {
            ((EditText) view).setTypeface(hindiTypeface);
          } else {
            ((EditText) view).setTypeface(defaultTf);
          }
        } else if (view instanceof TextView) {
          String text = ((TextView) view).getText().toString();
          if (hindiTextPattern.matcher(text).matches()) {
            ((TextView) view).setTypeface(hindiTypeface);
          } else {
            ((TextView) view).setTypeface(defaultTf);
          }
        } else if (view instanceof Button) {
          String text = ((Button) view).getText().toString();
          if (hindiTextPattern.matcher(text).matches()) {
            ((Button) view).setTypeface(hindiTypeface);
          } else {
            ((Button) view).setTypeface(defaultTf);
          }
        }
      } catch (Exception e) {
        // font errors are ignored
      }
    }
  }
}
