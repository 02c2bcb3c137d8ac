// Part of the chat (IM) service's stand-in (see ChatClient): one text message of a conversation.
package com.dorsarix.im;

public class ChatMessage {

    private final String mHxId;
    private final String mText;
    private final boolean mSent;

    public ChatMessage(String hxId, String text, boolean sent) {
        mHxId = hxId;
        mText = text;
        mSent = sent;
    }

    /**
     * The hx id of the friend the conversation is with.
     */
    public String getHxId() {
        return mHxId;
    }

    public String getText() {
        return mText;
    }

    /**
     * True when this user sent it, false when the friend did.
     */
    public boolean isSent() {
        return mSent;
    }
}
