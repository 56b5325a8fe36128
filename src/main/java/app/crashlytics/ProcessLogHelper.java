/*
 * Provides level-gated logging under the FirebaseCrashlytics tag and builds process details for
 * the app. getAppProcessDetails lists the running processes that share the app's uid.
 * getCurrentProcessDetails picks the one whose pid matches this process. When the list has no
 * match, it falls back to details built from the platform's process name.
 */
package app.crashlytics;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import model.ProcessDetails;
import model.ProcessDetailsBuilder;
import model.ProcessDetailsImpl;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class ProcessLogHelper
{
    public static final ProcessLogHelper defaultInstance;
    public static final ProcessLogHelper alternateInstance;

    static
    {
        defaultInstance = new ProcessLogHelper();
        alternateInstance = new ProcessLogHelper();
    }

    /**
     * Returns details for each running process whose uid equals the app's uid, in ActivityManager
     * order. A missing activity service or a null process list yields an empty result.
     */
    public static ArrayList getAppProcessDetails(Context context)
    {
        Intrinsics.checkNotNullParameter(context, "context");
        int i = context.getApplicationInfo().uid;
        String processName = context.getApplicationInfo().processName;
        ActivityManager am = null;
        Object systemService = context.getSystemService("activity");
        if (systemService instanceof ActivityManager)
        {
            am = (ActivityManager) systemService;
        }
        Iterable runningAppProcesses;
        if (am == null || (runningAppProcesses = am.getRunningAppProcesses()) == null)
        {
            runningAppProcesses = EmptyList.INSTANCE;
        }

        ArrayList list = new ArrayList();
        for (Object next : runningAppProcesses)
        {
            // Null entries are skipped before the uid filter casts each item.
            if (next != null)
            {
                list.add(next);
            }
        }

        ArrayList list2 = new ArrayList();
        int size2 = list.size();
        for (int j = 0; j < size2; j++)
        {
            Object o = list.get(j);
            if (((ActivityManager.RunningAppProcessInfo) o).uid == i)
            {
                list2.add(o);
            }
        }

        ArrayList list3 = new ArrayList(CollectionsKt.collectionSizeOrDefault(list2, 10));
        int size3 = list2.size();
        for (int k = 0; k < size3; k++)
        {
            ActivityManager.RunningAppProcessInfo runningAppProcessInfo = (ActivityManager.RunningAppProcessInfo) list2.get(k);
            ProcessDetailsBuilder builder = new ProcessDetailsBuilder();
            String str = runningAppProcessInfo.processName;
            // A process without a name aborts the whole listing with NullPointerException.
            if (str == null)
            {
                throw new NullPointerException("Null processName");
            }
            builder.processName = str;
            builder.pid = runningAppProcessInfo.pid;
            // Bits 1, 2 and 4 are set as pid, importance and the default-process flag are filled
            // in, so all three are marked before build.
            byte b = (byte) (builder.initBits | 1);
            builder.importance = runningAppProcessInfo.importance;
            builder.initBits = (byte) (2 | b);
            // True only for the process whose name equals the application's declared process name.
            builder.isDefaultProcess = Intrinsics.areEqual(str, processName);
            builder.initBits |= 4;
            list3.add(builder.build());
        }
        return list3;
    }

    /**
     * Levels from INFO upward always log, and lower levels log only when Log.isLoggable allows
     * them for the tag. For example, WARN passes at once, while DEBUG depends on that check.
     */
    public boolean isLoggable(int i)
    {
        return Log.INFO <= i || Log.isLoggable("FirebaseCrashlytics", i);
    }

    public void debug(String s)
    {
        if (isLoggable(Log.DEBUG))
        {
            Log.d("FirebaseCrashlytics", s, null);
        }
    }

    /**
     * Returns the entry for this pid from the app's process list. Otherwise it returns a new
     * record for this pid with importance 0 and isDefaultProcess false.
     */
    public ProcessDetails getCurrentProcessDetails(Context context)
    {
        String processName;
        Intrinsics.checkNotNullParameter(context, "context");
        int currentPid = android.os.Process.myPid();
        ArrayList list = getAppProcessDetails(context);
        ProcessDetails result = null;

        int i = 0;
        int size = list.size();
        while (i < size)
        {
            Object o = list.get(i);
            i++;

            if (((ProcessDetailsImpl) o).pid == currentPid)
            {
                result = (ProcessDetails) o;
                break;
            }
        }
        if (result == null)
        {
            int sdk = Build.VERSION.SDK_INT;
            // The name comes from Process.myProcessName on SDK levels above 33, and from
            // Application.getProcessName on 28 through 33, with null turned into an empty string.
            // Below 28 it is empty.
            if (sdk > 33)
            {
                processName = android.os.Process.myProcessName();
                Intrinsics.checkNotNull(processName);
            }
            else if (sdk >= 28)
            {
                processName = Application.getProcessName();
                if (processName == null)
                {
                    processName = "";
                }
            }
            else
            {
                processName = "";
            }

            Intrinsics.checkNotNullParameter(processName, "processName");
            ProcessDetailsBuilder builder = new ProcessDetailsBuilder();
            builder.processName = processName;
            builder.pid = currentPid;
            byte b = (byte) (builder.initBits | 1);
            builder.importance = 0;
            builder.isDefaultProcess = false;
            builder.initBits = (byte) (b | 2 | 4);
            return builder.build();
        }
        return result;
    }

    public void verbose(String s)
    {
        if (isLoggable(Log.VERBOSE))
        {
            Log.v("FirebaseCrashlytics", s, null);
        }
    }

    /**
     * Since WARN is at least INFO, isLoggable always passes here and the warning is always
     * written.
     */
    public void warn(String s, Exception ex)
    {
        if (isLoggable(Log.WARN))
        {
            Log.w("FirebaseCrashlytics", s, ex);
        }
    }
}
