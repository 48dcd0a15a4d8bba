package net.minecraft.world.level.block;

import static net.minecraft.world.level.block.Block.*;
import java.util.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.*;
import net.minecraft.world.level.material.Fluids;
import net.neoforged.neoforge.common.Tags;

/** Stand-in for Minecraft's Blocks. */
public class Blocks {
    private static final Map<ResourceLocation, Block> BY_ID = new HashMap<>();
    private static final TagKey<Block> PICKAXE = BlockTags.MINEABLE_WITH_PICKAXE, SHOVEL = BlockTags.MINEABLE_WITH_SHOVEL;

    public static final Block AIR = reg("air", 0, 0, REPLACEABLE, null);
    public static final Block STONE = reg("stone", 1.5f, 0, SOLID | NEEDS_TOOL, "cobblestone", PICKAXE);
    public static final Block COBBLESTONE = reg("cobblestone", 2, 0, SOLID | NEEDS_TOOL, "cobblestone", PICKAXE);
    public static final Block BEDROCK = reg("bedrock", -1, 0, SOLID, null);
    public static final Block IRON_ORE = reg("iron_ore", 3, 0, SOLID | NEEDS_TOOL, "raw_iron", PICKAXE, Tags.Blocks.ORES, BlockTags.NEEDS_STONE_TOOL);
    public static final Block DIRT = reg("dirt", 0.5f, 0, SOLID, "dirt", SHOVEL);
    public static final Block SAND = reg("sand", 0.5f, 0, SOLID, "sand", SHOVEL);
    public static final Block GRAVEL = reg("gravel", 0.6f, 0, SOLID, "gravel", SHOVEL);
    public static final Block FARMLAND = reg("farmland", 0.6f, 0, SOLID, "dirt", SHOVEL);
    public static final Block DIRT_PATH = reg("dirt_path", 0.65f, 0, SOLID, "dirt", SHOVEL);
    public static final Block WATER = reg("water", 100, 0, REPLACEABLE, null);
    public static final Block LAVA = reg("lava", 100, 15, REPLACEABLE, null);
    public static final Block TORCH = reg("torch", 0, 14, 0, "torch");
    public static final Block CAMPFIRE = reg("campfire", 2, 15, 0, null);
    public static final Block OAK_LOG = reg("oak_log", 2, 0, SOLID, "oak_log");
    public static final Block OAK_PLANKS = reg("oak_planks", 2, 0, SOLID, "oak_planks");
    public static final Block OAK_SLAB = reg("oak_slab", 2, 0, WATERLOGGABLE, null);

    static {
        WATER.fluid = Fluids.WATER;
        LAVA.fluid = Fluids.LAVA;
    }

    @SafeVarargs
    private static Block reg(String id, float hardness, int light, int flags, String drop, TagKey<Block>... tags) {
        Block block = new Block(hardness, light, flags, drop, tags);
        block.id = ResourceLocation.withDefaultNamespace(id);
        BY_ID.put(block.id, block);
        return block;
    }

    public static Block byId(ResourceLocation id) { return BY_ID.get(id); }
}
