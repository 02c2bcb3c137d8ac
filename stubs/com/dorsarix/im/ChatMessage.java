// Part of the chat (IM) service's stand-in (see ChatClient): one text message, from one hx id to another.
package com.dorsarix.im;

public class ChatMessage {

    private final String mFrom;
    private final String mTo;
    private final String mText;

    public ChatMessage(String from, String to, String text) {
        mFrom = from;
        mTo = to;
        mText = text;
    }

    public String getFrom() {
        return mFrom;
    }

    public String getTo() {
        return mTo;
    }

    public String getText() {
        return mText;
    }
}
