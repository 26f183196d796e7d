// Stand-in for sms.verify's SmsEventHandler (not served by any registry): gets each SMS event's result on the main
// thread (event 2 = code sent, 3 = code checked; result -1 = success, 0 = failure).
package sms.verify;

public abstract class SmsEventHandler {

    public abstract void onEvent(int event, int result, Object data);
}
