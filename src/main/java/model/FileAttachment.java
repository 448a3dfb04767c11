package model;

/**
 * The live agent a conversation is handed to; the agent's name, colours and avatar are kept in the
 * chat's preferences (ChatController.putAgentInfo).
 */
public class FileAttachment {
}
