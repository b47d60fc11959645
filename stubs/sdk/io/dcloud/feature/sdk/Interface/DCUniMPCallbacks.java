package io.dcloud.feature.sdk.Interface;

/**
 * Stand-in for DCloud uni-MP SDK's callback interfaces (the SDK is a host program, not served).
 */
public final class DCUniMPCallbacks {
    private DCUniMPCallbacks() {
    }

    public interface PreInit {
        void onInitFinished(boolean success);
    }

    public interface Release {
        void onCallBack(int code, Object msg);
    }

    /** The mini program's answer channel for an event it sent the host. */
    public interface JSCallback {
        void invoke(Object data);
    }

    /** An event the mini program sends the host. */
    public interface Event {
        void onUniMPEventReceive(String appid, String event, Object data, JSCallback callback);
    }

    /** The mini program closed (or its capsule's close button was pressed). */
    public interface Close {
        void onClose(String appid);
    }
}
