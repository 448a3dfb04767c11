package stubs.server;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import java.io.IOException;
import java.net.ServerSocket;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static stubs.server.StubServer.obj;

/**
 * Stand-in of the operator's live socket server: a Socket.IO endpoint (netty-socketio) on its own
 * loopback port, path /betshop-online/. A client signs in with its access_token query parameter,
 * subscribes with a "subscriptions" event ({"subscriptionType":"ACCOUNT_BALANCE_UPDATE","action":
 * "SUBSCRIBE"}), and then gets "account-balance-update" with its player's balances whenever they
 * change (Accounts.post). An "ACCOUNT_CASINO_PROMOTION_PROGRESS_UPDATE" subscription gets
 * "account-casino-promotion-progress-update" with the player's progress in a casino promotion
 * whenever a transaction changes it, and for each of them on a progress sync.
 */
final class Sockets {

    private final StubServer server;
    private final SocketIOServer io;
    /** The player's account id of each signed-in client that subscribed to its balance. */
    private final Map<SocketIOClient, Integer> balanceSubscribers = new ConcurrentHashMap<>();
    /** The player's account id of each signed-in client that subscribed to its promotion progress. */
    private final Map<SocketIOClient, Integer> promotionSubscribers = new ConcurrentHashMap<>();

    Sockets(StubServer server) throws IOException {
        this.server = server;
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        try (ServerSocket free = new ServerSocket(0)) {
            config.setPort(free.getLocalPort());
        }
        config.setContext("/betshop-online");
        io = new SocketIOServer(config);
        io.addEventListener("subscriptions", String.class, (client, data, ack) -> {
            Tokens.Token token = server.tokens.valid(client.getHandshakeData().getSingleUrlParam("access_token"));
            if (token == null || token.accountId == null) return;
            Map<SocketIOClient, Integer> subscribers = data.contains("ACCOUNT_BALANCE_UPDATE") ? balanceSubscribers
                    : data.contains("ACCOUNT_CASINO_PROMOTION_PROGRESS_UPDATE") ? promotionSubscribers : null;
            if (subscribers == null) return;
            if (data.contains("UNSUBSCRIBE")) subscribers.remove(client);
            else subscribers.put(client, token.accountId);
        });
        io.addDisconnectListener(client -> {
            balanceSubscribers.remove(client);
            promotionSubscribers.remove(client);
        });
        io.start();
    }

    String url() { return "http://127.0.0.1:" + io.getConfiguration().getPort() + "/"; }

    void stop() { io.stop(); }

    /** Sends the account's balances to its subscribed clients. */
    void balanceChanged(Accounts.Account a) {
        Map<String, Object> balances = obj("currency", a.currency, "standard", a.standard, "bonus", a.bonus,
                "casinoPromo", a.casinoPromo, "reservation", a.reserved);
        String json = StubServer.GSON.toJson(balances);
        balanceSubscribers.forEach((client, accountId) -> {
            if (accountId == a.accountId) client.sendEvent("account-balance-update", json);
        });
    }

    /** Sends each of the account's casino promotion progresses to its subscribed clients. */
    void promotionProgressChanged(Accounts.Account a, List<Object> progresses) {
        for (Object progress : progresses) {
            String json = StubServer.GSON.toJson(progress);
            promotionSubscribers.forEach((client, accountId) -> {
                if (accountId == a.accountId) client.sendEvent("account-casino-promotion-progress-update", json);
            });
        }
    }
}
