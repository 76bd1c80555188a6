/*
 * Stand-in for the Agora RTC engine's native side (a device engine this host has none of), for
 * Robolectric tests that instrument io.agora.rtc2: RtcEngine.create makes the SDK's own engine
 * without loading its native libraries; that engine has no native handle, so it answers every call
 * as not initialised, and the test plays the engine's callbacks through handler(), the event
 * handler the app put in its RtcEngineConfig. A channel join is taken (answered 0) and kept for
 * the test (until it leaves the channel): joinedChannel() and joinedWith().
 */
package uk.co.valroro.stubs.rtc;

import io.agora.rtc2.ChannelMediaOptions;
import io.agora.rtc2.IRtcEngineEventHandler;
import io.agora.rtc2.RtcEngineConfig;
import io.agora.rtc2.internal.RtcEngineImpl;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(RtcEngineImpl.class)
public class ShadowRtcEngineImpl {

    private static IRtcEngineEventHandler handler;
    private static String joinedChannel;
    private static ChannelMediaOptions joinedWith;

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

    @Implementation
    protected int joinChannel(String token, String channelId, int uid, ChannelMediaOptions options) {
        joinedChannel = channelId;
        joinedWith = options;
        return 0;
    }

    /** Leaving the channel: the engine is in none until it joins again. */
    @Implementation
    protected int leaveChannel() {
        joinedChannel = null;
        return 0;
    }

    /** The channel joined last, and the options (role, published tracks) it was joined with. */
    public static String joinedChannel() {
        return joinedChannel;
    }

    public static ChannelMediaOptions joinedWith() {
        return joinedWith;
    }

    /** The event handler of the engine created last. */
    public static IRtcEngineEventHandler handler() {
        return handler;
    }
}
