/*
 * Holds the app package id, channel id and lower channel id, and copies them field for field into
 * an AppInfo for the SDK bridge.
 */
package com.cl.game.sdkbridge;

import com.cl.game.sdk.bridge.AppInfo;

public class Cfg {
  public String mAppPkgID;
  public String mChannelID;
  public String mLowerCID;

  public static AppInfo build(Cfg cfg){
    AppInfo appInfo = new AppInfo();
    appInfo.appPkgId=cfg.mAppPkgID;
    appInfo.channelId=cfg.mChannelID;
    appInfo.lowerChannelId=cfg.mLowerCID;
    return appInfo;
  }
}
