// Stand-in for the JPush SDK (an outside push service): a command result; no caller reads its fields.
package cn.jpush.android.api;

public class CmdMessage {
}
