package cn.leancloud.im.v2;

/**
 * Stand-in for the IM SDK's client (that SDK is not served): only what this project calls; the
 * message manager hands it to the message handler with each incoming message.
 */
public class LCIMClient {
}
