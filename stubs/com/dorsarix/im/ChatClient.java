// Stand-in for the chat (IM) service behind ChatFragment, a host that can't be had here: a plain
// in-process store of the messages of each conversation, by the hx id of the friend it is with.
// Nothing leaves the process: what this user sends is kept, and what the friend says comes in
// through receiveMessage. Listeners hear of every message, on the thread that added it.
package com.dorsarix.im;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatClient {

    private static final ChatClient INSTANCE = new ChatClient();

    private final Map<String, List<ChatMessage>> mConversations = new HashMap<>();
    private final List<MessageListener> mListeners = new ArrayList<>();

    public static ChatClient getInstance() {
        return INSTANCE;
    }

    /**
     * The messages of the conversation with hxId, oldest first.
     */
    public synchronized List<ChatMessage> getMessages(String hxId) {
        return new ArrayList<>(conversation(hxId));
    }

    /**
     * This user says text to the friend with hxId.
     */
    public void sendMessage(String hxId, String text) {
        add(new ChatMessage(hxId, text, true));
    }

    /**
     * The friend with hxId says text to this user.
     */
    public void receiveMessage(String hxId, String text) {
        add(new ChatMessage(hxId, text, false));
    }

    public synchronized void addMessageListener(MessageListener listener) {
        mListeners.add(listener);
    }

    public synchronized void removeMessageListener(MessageListener listener) {
        mListeners.remove(listener);
    }

    private void add(ChatMessage message) {
        List<MessageListener> listeners;
        synchronized (this) {
            conversation(message.getHxId()).add(message);
            listeners = new ArrayList<>(mListeners);
        }
        for (MessageListener listener : listeners) {
            listener.onMessage(message);
        }
    }

    private List<ChatMessage> conversation(String hxId) {
        List<ChatMessage> messages = mConversations.get(hxId);
        if (messages == null) {
            messages = new ArrayList<>();
            mConversations.put(hxId, messages);
        }
        return messages;
    }

    public interface MessageListener {
        void onMessage(ChatMessage message);
    }
}
