/*
 * Handles a track message by reading the "u" parameter, logging and stopping when it is null or
 * empty, and otherwise starting a new thread that runs ae_2 with that URL and the manager's
 * context.
 */
package com.google.ads;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;

import com.google.ads.internal.d;
import com.google.ads.util.b;

import java.util.HashMap;

public class u implements o {
   @Override
   public void a(d adManager, HashMap<String, String> params, WebView webView) {
      String url = params.get("u");
      if(TextUtils.isEmpty(url)) {
         b.e("Could not get URL from track gmsg.");
      } else {
         Context context = adManager.i().f.a();
         (new Thread(new ae_2(url, context))).start();
      }
   }
}
