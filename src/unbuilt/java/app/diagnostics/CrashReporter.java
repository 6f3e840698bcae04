/*
 * Saves an ANR report as JSON on disk and then uploads it, deleting the saved file only after the
 * upload succeeds. A lazily created singleton holds the application context, taken from
 * Globals.context when it is first built. uploadAnrLog uses that context to find the base
 * directory for the CrashLogJava folder.
 */
package app.diagnostics;

import app.common.ComparatorUtils;
import app.common.Globals;

import app.io.NumberUtils;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

import org.json.JSONObject;

public final class CrashReporter {

    public static volatile CrashReporter instance;
    public volatile Context appContext;

    /**
     * Builds the instance on the first call and returns the same one afterward; the stored context
     * is whatever Globals.context holds at that first call.
     */
    public static CrashReporter getInstance() {
        if(instance == null) {
            Context context = Globals.context;
            CrashReporter reporter = new CrashReporter();
            reporter.appContext = context;
            instance = reporter;
        }
        return instance;
    }

    public final void uploadAnrLog(JSONObject js) {
        // Null or empty JSON objects are ignored, so nothing is written or sent.
        if(js != null && js.length() > 0) {
            // Any Throwable from preparing, writing, posting or deleting is swallowed, so a
            // failure after the write leaves the saved file on disk.
            try {
                Globals.monitor.prepare();
                Context context = this.appContext;
                String path = NumberUtils.writeJson(new File(ComparatorUtils.getBaseDir(context), "CrashLogJava"),
                        "anr_" + String.valueOf(System.nanoTime()) + ".npth", js);
                js.put("upload_scene", "direct");
                // The saved log is deleted once the upload returns code 0.
                if(NumberUtils.post("https://apmplus.volces.com/apm/collect/crash", js.toString(), true).code == 0
                        && !TextUtils.isEmpty(path)) {
                    // The path returned by writeJson is checked for emptiness first, and the file
                    // must still exist before it is deleted.
                    File file = new File(path);
                    if(file.exists()) {
                        file.delete();
                    }
                }
            } catch (Throwable ignored) {

            }
        }
    }
}
