/*
 * Callback contract through which an ad backend reports a reward result, a display and a click.
 * Displays and clicks carry a ModuleAdInfo whose integer type is compared with the three Type
 * constants to tell banner, full-screen and reward ads apart.
 */
package org.cocos2dx.interf;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface IAdListerner {
    void onAdRewarded(boolean success);

    void onAdShowed(ModuleAdInfo info);

    void onAdClicked(ModuleAdInfo info);

    class ModuleAdInfo {
        private int type;
        private int adId;//广告id

        public ModuleAdInfo(@Type int type, int adId) {
            this.type = type;
            this.adId = adId;
        }

        public boolean isBanner() {
            return type == Type.BANNER;
        }

        public boolean isFull() {
            return type == Type.FULL;
        }

        public boolean isReward() {
            return type == Type.REWARD;
        }

        /**
         * SOURCE retention makes this annotation a compile-time hint only, so any int still
         * reaches the constructor; a type other than 1, 2 or 3 makes all three isX checks return
         * false.
         */
        @Retention(RetentionPolicy.SOURCE)
        public @interface Type {
            int BANNER = 1;
            int FULL = 2;
            int REWARD = 3;
        }
    }
}
