/*
 * Static pass-throughs to Android platform methods, so callers can reach these APIs through one
 * class.
 */
package app.view.compat;

import android.content.Context;
import android.media.MediaDescription;
import android.net.Uri;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;

import com.github.tvbox.osc.ui.activity.LoginActivity;

public abstract class ImageKeyWrapper {

   public static int checkMediaLocationPermission(Context context) {
      // Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED for the calling app.
      return context.checkSelfPermission("android.permission.ACCESS_MEDIA_LOCATION");
   }

   public static void requestPermissions(LoginActivity activity, String[] permissions) {
      // Request code 7 is handed back to the activity's permission-result callback so it can tell
      // which request finished.
      activity.requestPermissions(permissions, 7);
   }

   public static void setMediaUri(MediaDescription.Builder builder, Uri uri) {
      builder.setMediaUri(uri);
   }

   public static void setTextDirection(StaticLayout.Builder builder, TextDirectionHeuristic heuristic) {
      builder.setTextDirection(heuristic);
   }
}
