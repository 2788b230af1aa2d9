/*
 * Lazily creates a CNAdRequest on the first call and returns that same object on every later call,
 * unless the public field is set back to null.
 */
package org.cocos2dx.javascript;

import org.cocos2dx.iml.cn.CNAdRequest;
import org.cocos2dx.interf.IAdRequestCallIml;

public class AdRequestFactory {
    public static IAdRequestCallIml mCNAdrequest;

    public static IAdRequestCallIml getCNAdrequest() {
        if (mCNAdrequest == null) {
            mCNAdrequest = new CNAdRequest();
        }
        return mCNAdrequest;
    }
}
