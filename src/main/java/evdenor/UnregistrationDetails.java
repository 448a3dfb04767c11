package evdenor;

/**
 * A config switch in progress: the unregistration under the old api key is sent first, and these
 * details carry the new config until its response arrives.
 */
public final class UnregistrationDetails {
    public Object listener;
    public String oldApiKey;
    public PushConfig newConfig;
    public String newAccountToken;
    public String newApiKey;
}
