// Stand-in for Mob SMSSDK's EventHandler (not served by any registry): gets each SMS event's result on the main thread.
package cn.smssdk;

public class EventHandler {

    /**
     * event is SMSSDK.EVENT_GET_VERIFICATION_CODE or EVENT_SUBMIT_VERIFICATION_CODE; result is RESULT_COMPLETE or
     * RESULT_ERROR; data is the result (a Boolean for a sent code, a map with phone and country for a checked code)
     * or, on error, a Throwable whose message is {"status":..,"detail":..}.
     */
    public void afterEvent(int event, int result, Object data) {
    }
}
