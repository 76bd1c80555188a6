/*
 * Stand-in for the Agora RTC engine's native side (a device engine this host has none of), for
 * Robolectric tests that instrument io.agora.rtc2: RtcEngine.create makes the SDK's own engine
 * without loading its native libraries; that engine has no native handle, so it answers every call
 * as not initialised, and the test plays the engine's callbacks through handler(), the event
 * handler the app put in its RtcEngineConfig.
 */
package uk.co.valroro.stubs.rtc;

import io.agora.rtc2.IRtcEngineEventHandler;
import io.agora.rtc2.RtcEngineConfig;
import io.agora.rtc2.internal.RtcEngineImpl;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(RtcEngineImpl.class)
public class ShadowRtcEngineImpl {

    private static IRtcEngineEventHandler handler;

    @Implementation
    protected static boolean initializeNativeLibs(String path) {
        return true;
    }

    @Implementation
    protected void __constructor__(RtcEngineConfig config) {
        handler = (IRtcEngineEventHandler) config.mEventHandler;
    }

    @Implementation
    protected void doDestroy() {
    }

    /** The event handler of the engine created last. */
    public static IRtcEngineEventHandler handler() {
        return handler;
    }
}
