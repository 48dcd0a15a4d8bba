/*
 * Builds a NeoForge common config spec of ten boolean switches, all defaulting to true, inside one
 * "general" section. The static initializer runs the builder once over the Common constructor and
 * keeps both results. SPEC is what MaidTaskMod registers with its container. COMMON holds the
 * value objects that back each key. The constructor defines every entry between push and pop, so
 * each key sits under general.
 */
package com.example.maidtask;

import net.neoforged.neoforge.common.ModConfigSpec;

import org.apache.commons.lang3.tuple.Pair;

public class Config {
    public static final ModConfigSpec SPEC;
    public static final Common COMMON;

    static {
        // configure calls Common::new with the builder and then builds the spec, so every Common
        // field is defined before SPEC exists. Both values come from this one pair, which keeps
        // the holders tied to the spec that gets registered.
        Pair<Common, ModConfigSpec> specPair = new ModConfigSpec.Builder().configure(Common::new);
        COMMON = specPair.getKey();
        SPEC = specPair.getValue();
    }

    /**
     * Holds one value object per key. Each field is assigned exactly once in the constructor
     * below.
     */
    public static class Common {
        public final ModConfigSpec.BooleanValue enableMiningTask;
        public final ModConfigSpec.BooleanValue enableExcavationTask;
        public final ModConfigSpec.BooleanValue enableFluidCollect;
        public final ModConfigSpec.BooleanValue enableCampTask;
        public final ModConfigSpec.BooleanValue enableCabinTask;
        public final ModConfigSpec.BooleanValue enableTorchTask;

        public final ModConfigSpec.BooleanValue miningLavaSafety;
        public final ModConfigSpec.BooleanValue miningPlaceTorches;
        public final ModConfigSpec.BooleanValue excavationLevelOnly;
        public final ModConfigSpec.BooleanValue debugLog;

        /**
         * Each define registers a key with its default and returns a holder for the value loaded
         * from the file. The comment call just before it is written above that key.
         */
        Common(ModConfigSpec.Builder builder) {
            builder.comment("MaidTask Settings").push("general");

            enableMiningTask = builder.comment("Enable unified mining task")
                    .define("enableMiningTask", true);

            enableExcavationTask = builder.comment("Enable unified excavation task")
                    .define("enableExcavationTask", true);

            enableFluidCollect = builder.comment("Enable water/lava collection tasks")
                    .define("enableFluidCollect", true);

            enableCampTask = builder.comment("Enable camp site building task")
                    .define("enableCampTask", true);

            enableCabinTask = builder.comment("Enable simple cabin building task")
                    .define("enableCabinTask", true);

            enableTorchTask = builder.comment("Enable cave lighting task (places torches in dark areas)")
                    .define("enableTorchTask", true);

            miningLavaSafety = builder.comment("Skip ores directly touching lava so the maid does not dig into it")
                    .define("miningLavaSafety", true);

            miningPlaceTorches = builder.comment("Let the mining task drop a torch when working in a block-light level of 3 or less")
                    .define("miningPlaceTorches", true);

            excavationLevelOnly = builder.comment("Excavation only levels terrain at or above the maid's feet, and protects farmland/paths")
                    .define("excavationLevelOnly", true);

            debugLog = builder.comment("Log rate-limited diagnostics for bug reports")
                    .define("debugLog", true);

            // Balances the push above, closing the general section.
            builder.pop();
        }
    }
}
