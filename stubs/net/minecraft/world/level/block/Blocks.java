package net.minecraft.world.level.block;

import static net.minecraft.world.level.block.Block.NEEDS_TOOL;
import static net.minecraft.world.level.block.Block.REPLACEABLE;
import static net.minecraft.world.level.block.Block.SOLID;
import java.util.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.*;
import net.minecraft.world.level.material.Fluids;
import net.neoforged.neoforge.common.Tags;

/** Stand-in for Minecraft's Blocks: the blocks of the mod, its structures, tests and README example. */
public class Blocks {
    private static final Map<ResourceLocation, Block> BY_ID = new HashMap<>();
    private static final TagKey<Block> PICKAXE = BlockTags.MINEABLE_WITH_PICKAXE, SHOVEL = BlockTags.MINEABLE_WITH_SHOVEL;

    public static final Block AIR = reg("air", new Block(0, 0, REPLACEABLE, null));
    public static final Block STONE = reg("stone", new Block(1.5f, 0, SOLID | NEEDS_TOOL, "cobblestone", PICKAXE));
    public static final Block COBBLESTONE = reg("cobblestone", new Block(2, 0, SOLID | NEEDS_TOOL, "cobblestone", PICKAXE));
    public static final Block BEDROCK = reg("bedrock", new Block(-1, 0, SOLID, null));
    public static final Block IRON_ORE = reg("iron_ore", new Block(3, 0, SOLID | NEEDS_TOOL, "raw_iron", PICKAXE, Tags.Blocks.ORES, BlockTags.NEEDS_STONE_TOOL));
    public static final Block COAL_ORE = reg("coal_ore", new Block(3, 0, SOLID | NEEDS_TOOL, "coal", PICKAXE, Tags.Blocks.ORES));
    public static final Block DIRT = reg("dirt", new Block(0.5f, 0, SOLID, "dirt", SHOVEL));
    public static final Block GRASS_BLOCK = reg("grass_block", new Block(0.6f, 0, SOLID, "dirt", SHOVEL));
    public static final Block SAND = reg("sand", new Block(0.5f, 0, SOLID, "sand", SHOVEL));
    public static final Block GRAVEL = reg("gravel", new Block(0.6f, 0, SOLID, "gravel", SHOVEL));
    public static final Block FARMLAND = reg("farmland", new Block(0.6f, 0, SOLID, "dirt", SHOVEL));
    public static final Block DIRT_PATH = reg("dirt_path", new Block(0.65f, 0, SOLID, "dirt", SHOVEL));
    public static final Block WATER = reg("water", new Block(100, 0, REPLACEABLE, null));
    public static final Block LAVA = reg("lava", new Block(100, 15, REPLACEABLE, null));
    public static final Block TORCH = reg("torch", new Block(0, 14, 0, "torch"));
    public static final Block CAMPFIRE = reg("campfire", new Block(2, 15, 0, null));
    public static final Block OAK_LOG = reg("oak_log", new Block(2, 0, SOLID, "oak_log"));
    public static final Block OAK_PLANKS = reg("oak_planks", new Block(2, 0, SOLID, "oak_planks"));

    static {
        WATER.fluid = Fluids.WATER;
        LAVA.fluid = Fluids.LAVA;
    }

    private static Block reg(String id, Block block) {
        block.id = ResourceLocation.withDefaultNamespace(id);
        BY_ID.put(block.id, block);
        return block;
    }

    /** The block with that id, or null. */
    public static Block byId(ResourceLocation id) { return BY_ID.get(id); }
}
