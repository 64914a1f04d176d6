/*
 * Stand-in for the Jitsi Meet SDK's conference options (see BroadcastEvent). The stand-in
 * conference keeps its server and room; it has no media, user list, config or features to set,
 * so the rest is accepted and dropped.
 */
package org.jitsi.meet.sdk;

import java.net.URL;

public class JitsiMeetConferenceOptions {
    private URL serverURL;
    private String room;

    public URL getServerURL() {
        return serverURL;
    }

    public String getRoom() {
        return room;
    }

    public static class Builder {
        private final JitsiMeetConferenceOptions options = new JitsiMeetConferenceOptions();

        public Builder setServerURL(URL url) {
            options.serverURL = url;
            return this;
        }

        public Builder setRoom(String room) {
            options.room = room;
            return this;
        }

        public Builder setAudioMuted(boolean muted) {
            return this;
        }

        public Builder setVideoMuted(boolean muted) {
            return this;
        }

        public Builder setUserInfo(JitsiMeetUserInfo userInfo) {
            return this;
        }

        public Builder setConfigOverride(String key, int value) {
            return this;
        }

        public Builder setConfigOverride(String key, boolean value) {
            return this;
        }

        public Builder setFeatureFlag(String flag, boolean value) {
            return this;
        }

        public JitsiMeetConferenceOptions build() {
            return options;
        }
    }
}
