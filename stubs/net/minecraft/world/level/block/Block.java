package net.minecraft.world.level.block;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.*;

/** Stand-in for Minecraft's Block: hardness, light, flags, tags and the item it drops. */
public class Block {
    public static final int UPDATE_ALL = 3;
    /** SOLID: a full cube to stand on; REPLACEABLE: placing overwrites it; NEEDS_TOOL: drops only with the right tool. */
    public static final int SOLID = 1, REPLACEABLE = 2, NEEDS_TOOL = 4, WATERLOGGABLE = 8;
    private static int count;

    final int index = count++;
    ResourceLocation id;
    final float hardness;
    final int light, flags;
    final String drop;
    final Set<TagKey<Block>> tags;
    Fluid fluid = Fluids.EMPTY;
    private final BlockState state = new BlockState(this);

    @SafeVarargs
    Block(float hardness, int light, int flags, String drop, TagKey<Block>... tags) {
        this.hardness = hardness;
        this.light = light;
        this.flags = flags;
        this.drop = drop;
        this.tags = Set.of(tags);
    }

    public BlockState defaultBlockState() { return state; }

    public boolean has(int flag) { return (flags & flag) != 0; }
    public float hardness() { return hardness; }
    public int light() { return light; }
    public Fluid fluid() { return fluid; }
    public boolean is(TagKey<Block> tag) { return tags.contains(tag); }

    public static int getId(BlockState state) { return state.getBlock().index; }

    /** What the block drops when broken with the tool. */
    public static List<ItemStack> getDrops(BlockState state, ServerLevel level, BlockPos pos, BlockEntity be, Entity entity, ItemStack tool) {
        Block b = state.getBlock();
        if (b.drop == null || b.has(NEEDS_TOOL) && !tool.isCorrectToolForDrops(state)) return List.of();
        return List.of(new ItemStack(Items.byId(ResourceLocation.withDefaultNamespace(b.drop))));
    }

    @Override public String toString() { return String.valueOf(id); }
}
