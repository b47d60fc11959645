package io.dcloud.feature.sdk.Interface;

/**
 * Stand-in for DCloud uni-MP SDK's handle of an open mini program (the SDK is a host program, not
 * served): records the events the host sends it.
 */
public class IUniMP {
    public final String appid;
    public final java.util.List<String[]> sentEvents = new java.util.ArrayList<>();
    private boolean running = true;

    public IUniMP(String appid) {
        this.appid = appid;
    }

    public boolean sendUniMPEvent(String event, Object data) {
        sentEvents.add(new String[]{event, String.valueOf(data)});
        return running;
    }

    public boolean closeUniMP() {
        running = false;
        return true;
    }

    public boolean isRuning() {
        return running;
    }
}
