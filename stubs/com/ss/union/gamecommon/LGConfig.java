// Stand-in for the LightGame SDK's configuration (an ad and sign-in service, not rebuilt here):
// the values that the Builder is given.
package com.ss.union.gamecommon;

import com.ss.union.gamecommon.model.PrivacyTime;

public class LGConfig {
    public String appID, channel, appName, appCompanyName, appCompanyRegisterAddress;
    public int loginMode;
    public boolean showFailToast, debug;
    public PrivacyTime privacyStart, privacyUpdate;

    public static class Builder {
        private final LGConfig config = new LGConfig();

        public Builder appID(String appID) {
            config.appID = appID;
            return this;
        }

        public Builder loginMode(int loginMode) {
            config.loginMode = loginMode;
            return this;
        }

        public Builder mChannel(String channel) {
            config.channel = channel;
            return this;
        }

        public Builder showFailToast(boolean showFailToast) {
            config.showFailToast = showFailToast;
            return this;
        }

        public Builder appName(String appName) {
            config.appName = appName;
            return this;
        }

        public Builder appCompanyName(String appCompanyName) {
            config.appCompanyName = appCompanyName;
            return this;
        }

        public Builder appPrivacyTime(PrivacyTime start, PrivacyTime update) {
            config.privacyStart = start;
            config.privacyUpdate = update;
            return this;
        }

        public Builder appCompanyRegisterAddress(String address) {
            config.appCompanyRegisterAddress = address;
            return this;
        }

        public Builder debug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public LGConfig build() {
            return config;
        }
    }
}
