package model;

import app.chat.support.ApkFileManager;

/**
 * A message with one attached file.
 */
public abstract class AttachmentContent extends chatmodel.Message {
    public ApkFileManager attachment;


    protected AttachmentContent(int type) {
        super(type);
    }
}
