package com.github.tartaricacid.touhoulittlemaid.entity.chatbubble;

import com.github.tartaricacid.touhoulittlemaid.entity.chatbubble.implement.TextChatBubbleData;
import java.util.*;

/** Stand-in for TLM's ChatBubbleManager. */
public class ChatBubbleManager {
    private final List<TextChatBubbleData> bubbles = new ArrayList<>();

    public void addChatBubble(TextChatBubbleData bubble) { bubbles.add(bubble); }

    public List<TextChatBubbleData> takeBubbles() {
        List<TextChatBubbleData> shown = List.copyOf(bubbles);
        bubbles.clear();
        return shown;
    }
}
