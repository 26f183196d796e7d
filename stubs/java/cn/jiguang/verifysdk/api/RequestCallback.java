// Stand-in for JVerification's RequestCallback (not served by any registry): a result code and message.
package cn.jiguang.verifysdk.api;

public interface RequestCallback<T> {

    void onResult(int code, T result);
}
