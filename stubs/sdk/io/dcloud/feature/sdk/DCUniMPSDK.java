package io.dcloud.feature.sdk;

import android.content.Context;

import org.json.JSONObject;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Scanner;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import io.dcloud.feature.sdk.Interface.DCUniMPCallbacks;
import io.dcloud.feature.sdk.Interface.IUniMP;
import io.dcloud.feature.unimp.config.UniMPOpenConfiguration;
import io.dcloud.feature.unimp.config.UniMPReleaseConfiguration;

/**
 * Stand-in for DCloud's uni-MP SDK (a host program for uni-app mini programs, not served). It runs
 * no mini program: a released wgt is copied to getAppBasePath()/&lt;appid&gt;/app.wgt (its version is
 * the zip's manifest.json "version"), openUniMP records the call (lastOpened) and gives a handle
 * that records events sent to it; fireEvent / close play the mini program's side.
 */
public class DCUniMPSDK {
    private static final DCUniMPSDK INSTANCE = new DCUniMPSDK();
    private boolean initialized;
    private DCUniMPCallbacks.Event eventCallBack;
    private DCUniMPCallbacks.Close closeCallBack, capsuleCloseCallBack;
    private Context context;
    /**
     * The last mini program opened (null before any).
     */
    public IUniMP lastOpened;

    public static DCUniMPSDK getInstance() {
        return INSTANCE;
    }

    public boolean isInitialize() {
        return initialized;
    }

    /**
     * The config is ignored in this stub, so its background and OAID settings take no effect, and
     * the callback always reports success.
     */
    public void initialize(Context context, DCSDKInitConfig config, DCUniMPCallbacks.PreInit callback) {
        this.context = context.getApplicationContext();
        initialized = true;
        if (callback != null) callback.onInitFinished(true);
    }

    public String getAppBasePath(Context context) {
        return new File(context.getFilesDir(), "unimp").getAbsolutePath();
    }

    private File wgt(String appid) {
        return new File(new File(getAppBasePath(context), appid), "app.wgt");
    }

    public boolean isExistsApp(String appid) {
        return context != null && wgt(appid).isFile();
    }

    /**
     * {"name", "code"} from the installed wgt's manifest.json, or null.
     */
    public JSONObject getAppVersionInfo(String appid) {
        if (!isExistsApp(appid)) return null;
        try (ZipFile zip = new ZipFile(wgt(appid))) {
            ZipEntry entry = zip.getEntry("manifest.json");
            if (entry == null) return null;
            try (InputStream in = zip.getInputStream(entry)) {
                return new JSONObject(new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next()).optJSONObject("version");
            }
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Installs the wgt: code 1 on success, -1 when the file is missing or can't be copied.
     */
    public void releaseWgtToRunPath(String appid, UniMPReleaseConfiguration configuration, DCUniMPCallbacks.Release callback) {
        File from = configuration.wgtPath == null ? null : new File(configuration.wgtPath);
        try {
            if (from == null || !from.isFile()) throw new java.io.FileNotFoundException(configuration.wgtPath);
            File to = wgt(appid);
            to.getParentFile().mkdirs();
            Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
            callback.onCallBack(1, "success");
        } catch (Exception e) {
            callback.onCallBack(-1, e.toString());
        }
    }

    /**
     * Records the open; throws when the mini program isn't installed.
     */
    public IUniMP openUniMP(Context context, String appid, UniMPOpenConfiguration configuration) throws Exception {
        if (!isExistsApp(appid)) throw new IllegalStateException("uni-app not installed: " + appid);
        lastOpened = new IUniMP(appid);
        return lastOpened;
    }

    public void setOnUniMPEventCallBack(DCUniMPCallbacks.Event callBack) {
        eventCallBack = callBack;
    }

    public void setUniMPOnCloseCallBack(DCUniMPCallbacks.Close callBack) {
        closeCallBack = callBack;
    }

    public void setCapsuleCloseButtonClickCallBack(DCUniMPCallbacks.Close callBack) {
        capsuleCloseCallBack = callBack;
    }

    /**
     * The open mini program sends the host an event (as its uni.sendNativeEvent does).
     */
    public void fireEvent(String event, Object data, DCUniMPCallbacks.JSCallback callback) {
        if (eventCallBack != null && lastOpened != null) eventCallBack.onUniMPEventReceive(lastOpened.appid, event, data, callback);
    }

    /**
     * The mini program is closed by its own close (capsule: its capsule's close button).
     */
    public void close(boolean capsule) {
        DCUniMPCallbacks.Close callBack = capsule ? capsuleCloseCallBack : closeCallBack;
        if (lastOpened != null && callBack != null) callBack.onClose(lastOpened.appid);
    }
}
