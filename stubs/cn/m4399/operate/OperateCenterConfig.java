// Stand-in for the 4399 operate center's config: it keeps the values and logs the one in force.
package cn.m4399.operate;

import android.content.Context;
import android.util.Log;

public class OperateCenterConfig {
    static OperateCenterConfig current;
    boolean debugEnabled;
    int orientation;
    boolean supportExcess;
    String gameKey;
    String gameName;

    @Override
    public String toString() {
        return "debug=" + debugEnabled + " orientation=" + orientation + " excess=" + supportExcess
                + " key=" + gameKey + " name=" + gameName;
    }

    public static class Builder {
        private final OperateCenterConfig config = new OperateCenterConfig();

        public Builder(Context context) {
        }

        public Builder setDebugEnabled(boolean on) {
            config.debugEnabled = on;
            return this;
        }

        public Builder setOrientation(int orientation) {
            config.orientation = orientation;
            return this;
        }

        public Builder setSupportExcess(boolean on) {
            config.supportExcess = on;
            return this;
        }

        public Builder setGameKey(String key) {
            config.gameKey = key;
            return this;
        }

        public Builder setGameName(String name) {
            config.gameName = name;
            return this;
        }

        public OperateCenterConfig build() {
            current = config;
            Log.i("OperateCenter", "config " + config);
            return config;
        }
    }
}
