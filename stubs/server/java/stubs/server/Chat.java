// Stand-in for the support chat services (LiveChat's agents), for tests and local runs; not the real service.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static stubs.server.StubServer.*;

/**
 * The live support chat's agents: POST livechat/messages takes a visitor's text with the chat
 * group, name and e-mail that the app's chat window was set up with, and answers as the group's
 * agent from the data file's "liveChat": the first reply whose keyword the text holds, else the
 * "otherwise" one, with {name} put in. A group with no agent answers 404.
 */
final class Chat {

    Chat(StubServer server) {
        JsonObject chat = server.data.getAsJsonObject("liveChat");
        server.route("POST", "livechat/messages", req -> {
            JsonObject body = req.jsonObject();
            String group = body.has("group") ? body.get("group").getAsString() : "";
            JsonElement agent = chat.getAsJsonObject("groups").get(group);
            if (agent == null) throw fail(404, "NO_AGENT", "No agent is online in chat group " + group);
            String text = body.get("text").getAsString().toLowerCase();
            String reply = chat.get("otherwise").getAsString();
            for (JsonElement element : chat.getAsJsonArray("replies")) {
                JsonObject candidate = element.getAsJsonObject();
                if (text.contains(candidate.get("keyword").getAsString())) {
                    reply = candidate.get("text").getAsString();
                    break;
                }
            }
            String name = body.has("name") && !body.get("name").isJsonNull() ? body.get("name").getAsString() : "";
            return obj("author", agent.getAsString(), "text", reply.replace("{name}", name.isEmpty() ? "there" : name));
        });
    }
}
