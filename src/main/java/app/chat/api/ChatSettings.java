/*
 * Chat-specific settings type that declares nothing beyond the SDK settings contract.
 */
package app.chat.api;

import app.sdk.Settings;

public interface ChatSettings extends Settings {


}
