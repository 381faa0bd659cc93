// Stand-in for the Huan TV pay SDK's callback: state 1 is success.
package tv.huan.sdk.pay2.jar;

public interface HuanCallback {
	void callback(int state, String log);
}
