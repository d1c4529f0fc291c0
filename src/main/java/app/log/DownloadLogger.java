/*
 * Singleton that sends download messages to mq.c under the fixed tag [TTDownloaderLogger].
 */
package app.log;

import android.text.TextUtils;

import com.bytedance.sdk.component.utils.mq;

/**
 * Unified Log Format
 */
public class DownloadLogger {

    private DownloadLogger() {
    }

    private static class Holder {
        private static DownloadLogger instance = new DownloadLogger();
    }

    public static DownloadLogger getInstance() {
        return Holder.instance;
    }

    public void formatLog(String module, String function, String message) {
        if (!TextUtils.isEmpty(module) && !TextUtils.isEmpty(function)) {
            String.format("sdk:%s.%s:", module, function);
        }
    }

    public void log(String module, String function, String message) {
        String logTag = "[TTDownloaderLogger]";
        String logMessage = String.valueOf(message);
        // The sdk:module.function: prefix is added only when both names are non-empty: module "a",
        // function "b" and message "x" give "sdk:a.b:x", an empty module leaves just "x", and a
        // null message becomes "null".
        if (!TextUtils.isEmpty(module) && !TextUtils.isEmpty(function)) {
            logMessage = String.format("sdk:%s.%s:", module, function) + message;
        }
        mq.c(logTag, logMessage);
    }
}
