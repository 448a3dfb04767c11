// Stand-in for the Oracle Digital Assistant client SDK's message model: not the vendor's code.
package chatmodel;

/**
 * An attached file: its url, type (image, video, audio, file) and title.
 */
public class Attachment extends app.chat.support.ApkFileManager {
}
