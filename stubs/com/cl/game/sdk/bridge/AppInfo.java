// Stand-in for the com.cl.game SDK's app info.
package com.cl.game.sdk.bridge;

public class AppInfo {
    public String appPkgId;
    public String channelId;
    public String lowerChannelId;
}
