// Stand-in for the Flutter embedding (an engine): the engine's messenger. A message sent on a channel goes,
// synchronously on the calling thread, to the handler set for that channel, and its reply goes back to the sender's
// callback; with no handler the sender gets a null reply. Host handlers and a test playing the Dart side meet here.
package io.flutter.embedding.engine.dart;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

import io.flutter.plugin.common.BinaryMessenger;

public class DartExecutor implements BinaryMessenger {
    private final Map<String, BinaryMessageHandler> handlers = new HashMap<>();

    @Override
    public void send(String channel, ByteBuffer message, final BinaryReply callback) {
        BinaryMessageHandler handler = handlers.get(channel);
        if (handler == null) {
            if (callback != null) {
                callback.reply(null);
            }
            return;
        }
        handler.onMessage(message, new BinaryReply() {
            @Override
            public void reply(ByteBuffer reply) {
                if (callback != null) {
                    callback.reply(reply);
                }
            }
        });
    }

    @Override
    public void setMessageHandler(String channel, BinaryMessageHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    public BinaryMessenger getBinaryMessenger() {
        return this;
    }
}
