// Stand-in for the JPush SDK (an outside push service): a tag/alias operation result; no caller reads its fields.
package cn.jpush.android.api;

public class JPushMessage {
}
