package com.google.ads;

import android.content.Context;
import android.net.Uri;
import android.webkit.WebView;

import com.google.ads.internal.d;
import com.google.ads.internal.g;
import com.google.ads.util.b;

import java.util.HashMap;
import java.util.Locale;

public class r implements o {
   @Override
   public void a(d adManager, HashMap<String, String> params, WebView webView) {
      String url = params.get("u");
      if(url == null) {
         b.e("Could not get URL from click gmsg.");
      } else {
         g clickReporter = adManager.n();
         if(clickReporter != null) {
            Uri clickUri = Uri.parse(url);
            String host = clickUri.getHost();
            if(host != null && host.toLowerCase(Locale.US).endsWith(".admob.com")) {
               String clickTarget = null;
               String path = clickUri.getPath();
               if(path != null) {
                  String[] pathParts = path.split("/");
                  if(pathParts.length >= 4) {
                     clickTarget = pathParts[2] + "/" + pathParts[3];
                  }
               }

               clickReporter.a(clickTarget);
            }
         }

         n state = adManager.i();
         Context context = state.f.a();
         Uri uri = Uri.parse(url);
         try {
            al appender = state.s.a();
            if(appender != null && appender.a(uri)) {
               uri = appender.a(uri, context);
            }
         } catch (am e) {
            b.e("Unable to append parameter to URL: " + url);
         }

         String targetUrl = uri.toString();
         (new Thread(new ae_2(targetUrl, context))).start();
      }
   }
}
