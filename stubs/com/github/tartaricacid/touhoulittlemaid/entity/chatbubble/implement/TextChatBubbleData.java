package com.github.tartaricacid.touhoulittlemaid.entity.chatbubble.implement;

import net.minecraft.network.chat.Component;

/** Stand-in for TLM's TextChatBubbleData. */
public record TextChatBubbleData(Component text) {
    public static TextChatBubbleData type2(Component text) { return new TextChatBubbleData(text); }
}
