/*
 * SDK component contract that also acts as a provider, handing out events, the conversation
 * repository, the base repository and chat settings.
 */
package app.chat.api;

import app.sdk.Component;
import app.sdk.Provider;
import app.sdk.events.Events;
import app.sdk.repository.BaseRepository;
import app.sdk.repository.Repository;

public interface ChatSdkComponent extends Component, Provider {
    Events getEvents();

    Repository getConversationRepository();

    BaseRepository getRepository();

    ChatSettings getSettings();
}
