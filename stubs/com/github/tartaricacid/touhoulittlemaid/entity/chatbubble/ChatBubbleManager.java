package com.github.tartaricacid.touhoulittlemaid.entity.chatbubble;

import com.github.tartaricacid.touhoulittlemaid.entity.chatbubble.implement.TextChatBubbleData;
import java.util.*;

/** Stand-in for TLM's ChatBubbleManager: the bubbles shown over a maid. */
public class ChatBubbleManager {
    private final List<TextChatBubbleData> bubbles = new ArrayList<>();

    public void addChatBubble(TextChatBubbleData bubble) { bubbles.add(bubble); }

    /** For the host's report: the bubbles shown since the last call. */
    public List<TextChatBubbleData> takeBubbles() {
        List<TextChatBubbleData> shown = List.copyOf(bubbles);
        bubbles.clear();
        return shown;
    }
}
