package net.minecraft.world.level;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.*;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.material.FluidState;

/** Stand-in for Minecraft's Level: block states by position (air elsewhere) and game time. */
public class Level {
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final RegistryAccess registryAccess = new RegistryAccess();
    /** For the report: each changed position's first state, and items left on the ground. */
    public final Map<BlockPos, BlockState> changes = new LinkedHashMap<>();
    public final List<ItemStack> drops = new ArrayList<>();
    protected long gameTime;

    public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }

    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        BlockState old = getBlockState(pos);
        if (old == state) return false;
        BlockPos p = pos.immutable();
        changes.putIfAbsent(p, old);
        if (state.isAir()) blocks.remove(p); else blocks.put(p, state);
        return true;
    }

    public FluidState getFluidState(BlockPos pos) { return getBlockState(pos).getFluidState(); }

    /** The brightest light-giving block's level less its Manhattan distance; there is no sky here. */
    public int getBrightness(LightLayer layer, BlockPos pos) {
        int light = 0;
        for (Map.Entry<BlockPos, BlockState> e : blocks.entrySet()) light = Math.max(light, e.getValue().getLightEmission() - e.getKey().distManhattan(pos));
        return light;
    }

    public long getGameTime() { return gameTime; }
    public int getMinBuildHeight() { return -64; }
    public RegistryAccess registryAccess() { return registryAccess; }

    public <T> HolderLookup<T> holderLookup(ResourceKey<? extends Registry<? extends T>> registry) {
        return registryAccess.lookupOrThrow(registry);
    }

    public BlockEntity getBlockEntity(BlockPos pos) { return null; }

    /** Particles, game events and sounds reach no one here. */
    public void levelEvent(int type, BlockPos pos, int data) {}
    public void gameEvent(Holder<GameEvent> event, BlockPos pos, GameEvent.Context context) {}
    public void playSound(Entity player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {}
}
