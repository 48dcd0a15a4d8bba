package com.github.tartaricacid.touhoulittlemaid.entity.task;

import com.github.tartaricacid.touhoulittlemaid.api.task.IMaidTask;
import java.util.*;
import net.minecraft.resources.ResourceLocation;

/** Stand-in for TLM's TaskManager. */
public class TaskManager {
    private static final Map<ResourceLocation, IMaidTask> TASKS = new LinkedHashMap<>();

    public void add(IMaidTask task) { TASKS.put(task.getUid(), task); }

    public static Optional<IMaidTask> findTask(ResourceLocation uid) { return Optional.ofNullable(TASKS.get(uid)); }
}
