// Stand-in for MobSDK's OperationCallback (not served by any registry): the outcome of a MobSDK call.
package com.mob;

public interface OperationCallback<T> {

    void onComplete(T data);

    void onFailure(Throwable t);
}
