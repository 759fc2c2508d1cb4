package cn.leancloud.im.v2;

/**
 * Stand-in for the IM SDK's message (that SDK is not served): only what this project calls.
 */
public class LCIMMessage {
}
