// Stand-in for the chat (IM) service behind ChatFragment, a host that can't be had here: a plain
// in-process store of the messages between users, each by the hx ids of its sender and receiver,
// shared by every user who signs in on this phone. A message that A sends to B is in A's
// conversation with B as sent and in B's with A as received. Listeners hear of every message, on
// the thread that sent it.
package com.dorsarix.im;

import java.util.ArrayList;
import java.util.List;

public class ChatClient {

    private static final ChatClient INSTANCE = new ChatClient();

    private final List<ChatMessage> mMessages = new ArrayList<>();
    private final List<MessageListener> mListeners = new ArrayList<>();

    public static ChatClient getInstance() {
        return INSTANCE;
    }

    /**
     * The messages between the users with the hx ids me and friend, oldest first.
     */
    public synchronized List<ChatMessage> getMessages(String me, String friend) {
        List<ChatMessage> messages = new ArrayList<>();
        for (ChatMessage message : mMessages) {
            if (message.getFrom().equals(me) && message.getTo().equals(friend)
                    || message.getFrom().equals(friend) && message.getTo().equals(me)) {
                messages.add(message);
            }
        }
        return messages;
    }

    /**
     * The user with the hx id from says text to the one with the hx id to.
     */
    public void sendMessage(String from, String to, String text) {
        ChatMessage message = new ChatMessage(from, to, text);
        List<MessageListener> listeners;
        synchronized (this) {
            mMessages.add(message);
            listeners = new ArrayList<>(mListeners);
        }
        for (MessageListener listener : listeners) {
            listener.onMessage(message);
        }
    }

    public synchronized void addMessageListener(MessageListener listener) {
        mListeners.add(listener);
    }

    public synchronized void removeMessageListener(MessageListener listener) {
        mListeners.remove(listener);
    }

    public interface MessageListener {
        void onMessage(ChatMessage message);
    }
}
