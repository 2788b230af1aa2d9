/*
 * Holds the game callback for the ad listeners; onCnDestory clears it so later events are dropped.
 */
package org.cocos2dx.iml.cn;

public abstract class CnBaseListenter<T> {
    protected T mIAdListerner;

    public CnBaseListenter(T listerner) {
        this.mIAdListerner = listerner;
    }

    protected void onCnDestory() {
        mIAdListerner = null;
    }
}
