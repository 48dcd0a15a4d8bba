package com.github.tartaricacid.touhoulittlemaid.api;

import java.lang.annotation.*;

/** Stand-in for TLM's @LittleMaidExtension. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface LittleMaidExtension {}
