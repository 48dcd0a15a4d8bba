package com.example.maidtask;

import com.example.maidtask.registry.MemoryModuleRegistry;
import com.mojang.logging.LogUtils;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;

import org.slf4j.Logger;

/**
 * The constructor registers the common config and binds the memory registry to the mod bus during
 * mod construction.
 */
@Mod("maidtask")
public class MaidTaskMod {
    public static final Logger LOGGER = LogUtils.getLogger();
    public static final String MODID = "maidtask";

    /**
     * Register mod components to the game
     */
    public MaidTaskMod(IEventBus modEventBus, ModContainer container) {
        // Register config specification
        container.registerConfig(ModConfig.Type.COMMON, Config.SPEC);

        // Register custom memory module types for AI behavior
        MemoryModuleRegistry.register(modEventBus);
    }
}
