/*
 * Stand-in for React Native's PermissionListener, which the Jitsi Meet SDK's activity interface
 * names; the SDK and React Native are served by no reachable registry (see BroadcastEvent).
 */
package com.facebook.react.modules.core;

public interface PermissionListener {
    boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
