/*
 * Checks the text DownloadLogger writes under the "[TTDownloaderLogger]" tag, read back through
 * Robolectric's ShadowLog.
 */
package app.log;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DownloadLoggerTest {

    @Test
    public void logsWithPrefixOnlyWhenModuleAndFunctionAreGiven() {
        DownloadLogger.getInstance().log("net", "get", "ok");
        DownloadLogger.getInstance().log("", "get", "plain");
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("[TTDownloaderLogger]");
        // With a module and a function the message is "sdk:" + module + "." + function + ":" +
        // text; an empty module leaves the text bare.
        assertEquals("sdk:net.get:ok", logs.get(0).msg);
        assertEquals("plain", logs.get(1).msg);
    }
}
