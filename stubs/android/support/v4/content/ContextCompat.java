// Stand-in for the support library's ContextCompat (an AAR that Maven cannot put on the class
// path): asks the platform whether this process holds the permission.
package android.support.v4.content;

import android.content.Context;
import android.os.Process;

public class ContextCompat {

    public static int checkSelfPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
