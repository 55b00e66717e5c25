package cn.smssdk;

/**
 * Stand-in for the SMSSDK (not served): receives the results of SMS-code requests. event 2: code sent, 3: code
 * verified; result -1: success, 0: failure (data is then a Throwable whose message is JSON with "status" and
 * "detail").
 */
public class EventHandler {
    public void afterEvent(int event, int result, Object data) {
    }
}
