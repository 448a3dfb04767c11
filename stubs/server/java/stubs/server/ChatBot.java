// Stand-in for the chat bot's WebSocket server (the digital assistant's channel), for tests and local runs; not the real service.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import io.netty.bootstrap.ServerBootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.group.ChannelGroup;
import io.netty.channel.group.DefaultChannelGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.handler.codec.http.HttpObjectAggregator;
import io.netty.handler.codec.http.HttpServerCodec;
import io.netty.handler.codec.http.websocketx.TextWebSocketFrame;
import io.netty.handler.codec.http.websocketx.WebSocketServerProtocolHandler;
import io.netty.util.concurrent.GlobalEventExecutor;
import java.net.InetSocketAddress;

/**
 * The chat bot's channel: a WebSocket on its own loopback port, path
 * /chat/v1/chats/sockets/androidsdk (netty's WebSocket codec). Each text frame is a user message
 * as the app builds it ({"userId": ..., "messagePayload": {"type": "text", "text": ...} or
 * {"type": "postback", "postback": ...}}); the bot answers with the data file's "chatBot" dialogue:
 * the messages of the first step whose keyword the text (or postback) holds, else "otherwise",
 * each sent as {"userId": ..., "messagePayload": {...}}. POST stub/chat/drop drops the open
 * connections, as a lost connection does (no closing handshake).
 */
final class ChatBot {

    static final String PATH = "/chat/v1/chats/sockets/androidsdk";

    private final NioEventLoopGroup group = new NioEventLoopGroup(1);
    private final Channel server;
    /** The open connections; a closed one leaves the group by itself. */
    private final ChannelGroup clients = new DefaultChannelGroup(GlobalEventExecutor.INSTANCE);

    ChatBot(JsonObject dialogue) throws InterruptedException {
        server = new ServerBootstrap().group(group).channel(NioServerSocketChannel.class)
                .childHandler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel channel) {
                        clients.add(channel);
                        channel.pipeline().addLast(new HttpServerCodec(), new HttpObjectAggregator(65536),
                                new WebSocketServerProtocolHandler(PATH, null, true),
                                new SimpleChannelInboundHandler<TextWebSocketFrame>() {
                                    @Override
                                    protected void channelRead0(ChannelHandlerContext context, TextWebSocketFrame frame) {
                                        for (String reply : answer(dialogue, frame.text())) {
                                            context.channel().writeAndFlush(new TextWebSocketFrame(reply));
                                        }
                                    }
                                });
                    }
                })
                .bind(new InetSocketAddress("127.0.0.1", 0)).sync().channel();
    }

    /** The bot's replies to one user message. */
    static java.util.List<String> answer(JsonObject dialogue, String message) {
        JsonObject in = JsonParser.parseString(message).getAsJsonObject();
        JsonObject payload = in.getAsJsonObject("messagePayload");
        String said = payload.has("postback") ? payload.get("postback").toString()
                : payload.has("text") ? payload.get("text").getAsString() : "";
        said = said.toLowerCase();
        JsonElement messages = dialogue.get("otherwise");
        for (JsonElement step : dialogue.getAsJsonArray("steps")) {
            if (said.contains(step.getAsJsonObject().get("keyword").getAsString())) {
                messages = step.getAsJsonObject().get("messages");
                break;
            }
        }
        java.util.List<String> replies = new java.util.ArrayList<>();
        for (JsonElement reply : messages.getAsJsonArray()) {
            JsonObject out = new JsonObject();
            out.add("userId", in.get("userId"));
            out.add("messagePayload", reply);
            replies.add(out.toString());
        }
        return replies;
    }

    /** host:port of the bot's channel, as the chat configuration's host takes it. */
    String host() { return "127.0.0.1:" + ((InetSocketAddress) server.localAddress()).getPort(); }

    /**
     * Drops the open connections without a closing handshake: each is closed from the pipeline's
     * first handler, past the WebSocket handler that would send a close frame. Answers how many.
     */
    int drop() {
        int open = clients.size();
        for (Channel client : clients) client.pipeline().firstContext().close().syncUninterruptibly();
        return open;
    }

    /** Stops the bot; a second stop (a test that stopped its server before the end) does nothing. */
    void stop() {
        if (group.isShuttingDown()) return;
        server.close().syncUninterruptibly();
        group.shutdownGracefully();
    }
}
