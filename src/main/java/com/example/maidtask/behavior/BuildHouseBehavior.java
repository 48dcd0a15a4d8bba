/*
 * Drives a maid through a build in stages. start loads and caches the blueprint, finds the ground
 * below the maid, clears the space above it and sends her to a stand point. tick waits until
 * navigation is done, then handles one blueprint entry per tick. The instance keeps its stage,
 * index, origin and cooldown between runs. The maid's persistent data records where each structure
 * was finished, so start skips sites within 12 blocks of it. reset erases TARGET_POS and
 * WALK_TARGET, which the start conditions require to be absent.
 */
package com.example.maidtask.behavior;

import com.example.maidtask.util.MemoryUtil;
import com.github.tartaricacid.touhoulittlemaid.entity.chatbubble.implement.TextChatBubbleData;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;
import com.github.tartaricacid.touhoulittlemaid.init.InitEntities;
import com.mojang.logging.LogUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtAccounter;
import net.minecraft.nbt.NbtIo;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ai.behavior.Behavior;
import net.minecraft.world.entity.ai.behavior.BehaviorUtils;
import net.minecraft.world.entity.ai.behavior.BlockPosTracker;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;

import org.slf4j.Logger;

/**
 * Generic house-building behavior. Reads .nbt structure files as blueprints.
 * Places blocks one-by-one: foundation first, then walls, then roof — row by row.
 * Clears solid blocks above the foundation first; the foundation layer overwrites
 * whatever is there, higher layers only fill air or replaceable blocks.
 */
public class BuildHouseBehavior extends Behavior<EntityMaid> {
    private static final Logger LOG = LogUtils.getLogger();

    /**
     * Shown in log lines and passed into the chat bubble text.
     */
    private final String name;
    private final float speed;
    /**
     * Used both for the resource path of the blueprint and for the persistent-data key.
     */
    private final ResourceLocation structureId;

    /**
     * The sort order is the placement order, since tick walks this list by index.
     */
    private List<BlueprintEntry> blueprint; // sorted by Y, then X, then Z
    public record BlueprintEntry(BlockPos relPos, BlockState state) {}

    /**
     * start moves this from 0 to 1, tick moves it to 2 once navigation is done, and reset returns
     * it to 0. canStillUse keeps a run alive only while it is above 0.
     */
    private int state; // 0=idle, 1=navigating to site, 2=building
    /**
     * Reset to 0 when stage 2 begins. It advances once per tick whether or not a block was placed.
     */
    private int buildIndex;
    /**
     * The first solid block found under the maid. Blueprint Y=0 maps onto it, so the foundation
     * replaces the ground itself.
     */
    private BlockPos origin;
    private BlockPos standPos;
    /**
     * Only checkExtraStartConditions lowers this, by one per check. It is 200 after a failure or a
     * nearby finished build, and 999999 after completing this one.
     */
    private int cooldown;
    /**
     * Once true, this instance never passes its start check again.
     */
    private boolean built;

    public BuildHouseBehavior(String name, float speed, ResourceLocation structureId) {
        // Starts only when the maid has no walk target and no TARGET_POS. reset() erases both
        // memories so this can hold again. No run limit: canStillUse ends the run at completion.
        super(Map.of(
                MemoryModuleType.WALK_TARGET, MemoryStatus.VALUE_ABSENT,
                InitEntities.TARGET_POS.get(), MemoryStatus.VALUE_ABSENT
        ), Integer.MAX_VALUE);
        this.name = name;
        this.speed = speed;
        this.structureId = structureId;
        this.state = 0;
        this.cooldown = 0;
        this.built = false;
    }

    @Override
    protected boolean checkExtraStartConditions(ServerLevel level, EntityMaid maid) {
        if (built) return false;
        if (cooldown > 0) { cooldown--; return false; }
        return true;
    }

    @Override
    protected void start(ServerLevel level, EntityMaid maid, long gameTime) {
        if (state != 0 || built) return;

        // Check if this structure was already built nearby
        CompoundTag pd = maid.getPersistentData();
        // One key per structure path. For example, a path of "cabin" gives maidtask_built_cabin,
        // and its value is the packed origin.
        String key = "maidtask_built_" + structureId.getPath();
        if (pd.contains(key)) {
            BlockPos last = BlockPos.of(pd.getLong(key));
            // distSqr is squared. A maid 10 blocks from the recorded origin gives 100 < 144, so
            // she is treated as having already built here.
            if (maid.blockPosition().distSqr(last) < 144) { // 12-block radius
                built = true;
                cooldown = 200;
                return;
            }
        }

        // Load blueprint
        if (blueprint == null) {
            blueprint = loadBlueprint(level, structureId);
            if (blueprint.isEmpty()) {
                LOG.error("[MaidTask] Failed to load blueprint for: {}", structureId);
                cooldown = 200;
                return;
            }
        }

        // Calculate bounding box of the blueprint
        int minX = 0, maxX = 0, minZ = 0, maxZ = 0, maxY = 0;
        for (BlueprintEntry e : blueprint) {
            minX = Math.min(minX, e.relPos().getX());
            maxX = Math.max(maxX, e.relPos().getX());
            minZ = Math.min(minZ, e.relPos().getZ());
            maxZ = Math.max(maxZ, e.relPos().getZ());
            maxY = Math.max(maxY, e.relPos().getY());
        }

        // Find flat ground: scan down from maid position
        BlockPos center = maid.blockPosition();
        BlockPos.MutableBlockPos mpos = new BlockPos.MutableBlockPos().set(center.getX(), center.getY(), center.getZ());
        // Scan down to find ground level
        while (mpos.getY() > level.getMinBuildHeight()) {
            BlockState below = level.getBlockState(mpos);
            if (below.isAir() || below.canBeReplaced()) {
                mpos.move(Direction.DOWN);
            } else {
                break;
            }
        }
        origin = mpos.immutable();

        // Clear the entire build volume: blank out blocks from Y+1 to maxStructureY
        // At foundation level (Y+0), just replace with the foundation block
        clearVolume(level, origin, minX, maxX, minZ, maxZ, maxY);

        // Stand point
        standPos = origin.offset((minX + maxX) / 2, 0, minZ - 2);
        BehaviorUtils.setWalkAndLookTargetMemories(maid, standPos, speed, 1);
        // TARGET_POS is set alongside the walk target, so this behavior blocks itself and the
        // other behaviors that need it absent.
        maid.getBrain().setMemory(InitEntities.TARGET_POS.get(), new BlockPosTracker(standPos));
        state = 1;
    }

    /**
     * Removes every block that is neither air nor replaceable in layers 1 to maxY inside the box.
     * Layer 0 is left for the foundation.
     */
    private void clearVolume(ServerLevel level, BlockPos origin, int minX, int maxX, int minZ, int maxZ, int maxY) {
        BlockPos.MutableBlockPos mpos = new BlockPos.MutableBlockPos();
        for (int y = 1; y <= maxY; y++) {
            for (int x = minX; x <= maxX; x++) {
                for (int z = minZ; z <= maxZ; z++) {
                    mpos.setWithOffset(origin, x, y, z);
                    BlockState existing = level.getBlockState(mpos);
                    // Replacing the block with air removes it without going through block
                    // breaking.
                    if (!existing.isAir() && !existing.canBeReplaced()) {
                        level.setBlock(mpos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
                    }
                }
            }
        }
        // The height is printed as maxY + 1 so that layer 0 is counted.
        LOG.info("[MaidTask] {} cleared area at {} (size {}x{}x{})", this.name, origin, maxX - minX + 1, maxZ - minZ + 1, maxY + 1);
    }

    @Override
    protected boolean canStillUse(ServerLevel level, EntityMaid maid, long gameTime) {
        return state > 0 && !built;
    }

    @Override
    protected void tick(ServerLevel level, EntityMaid maid, long gameTime) {
        if (state == 1) {
            // isDone is also true when no path exists, so building may begin from wherever the
            // maid stopped.
            if (maid.getNavigation().isDone()) {
                maid.getNavigation().stop();
                state = 2;
                buildIndex = 0;
                maid.getChatBubbleManager().addChatBubble(TextChatBubbleData.type2(
                        Component.translatable("bubble.maidtask.build_start", this.name)));
            }
        } else if (state == 2) {
            // On completion, the origin is recorded in persistent data and built is set. reset
            // then applies the 999999 cooldown.
            if (buildIndex >= blueprint.size()) {
                maid.getChatBubbleManager().addChatBubble(TextChatBubbleData.type2(
                        Component.translatable("bubble.maidtask.build_done", this.name)));
                maid.getPersistentData().putLong("maidtask_built_" + structureId.getPath(), origin.asLong());
                built = true;
                reset(maid);
                return;
            }
            try {
                BlueprintEntry entry = blueprint.get(buildIndex);
                BlockPos worldPos = origin.offset(entry.relPos());
                BlockState targetState = entry.state();
                BlockState existing = level.getBlockState(worldPos);
                // Air entries are skipped, but they still use up a tick and advance the index.
                if (!targetState.isAir() && targetState.getBlock() != Blocks.AIR) {
                    // Foundation (Y=0): always place regardless of existing block
                    boolean groundLayer = entry.relPos().getY() == 0;
                    if (!existing.equals(targetState)) {
                        // Above layer 0, a block that is neither air nor replaceable leaves the
                        // entry unplaced, and it is not retried.
                        if (groundLayer || existing.isAir() || existing.canBeReplaced()) {
                            level.setBlock(worldPos, targetState, Block.UPDATE_ALL);
                            maid.swing(InteractionHand.MAIN_HAND);
                            MemoryUtil.setLookAt(maid, worldPos);
                            // Play placement sound
                            SoundType soundType = targetState.getSoundType();
                            level.playSound(null, worldPos, soundType.getPlaceSound(),
                                    SoundSource.BLOCKS, 1.0F, 1.0F);
                        }
                    }
                }
                // One entry per tick, so a 300-entry blueprint needs at least 300 ticks of stage
                // 2.
                buildIndex++;
            } catch (Exception e) {
                LOG.error("[MaidTask] Build error at index {}: {}", buildIndex, e.toString());
                // A failing entry is logged and skipped, so one bad position cannot stall the
                // index.
                buildIndex++;
            }
        }
    }

    // --- NBT Blueprint Loader ---

    private List<BlueprintEntry> loadBlueprint(ServerLevel level, ResourceLocation id) {
        List<BlueprintEntry> entries = new ArrayList<>();
        // Looks up the file inside the mod's own resources. For example, maidtask:cabin gives
        // /data/maidtask/structure/cabin.nbt.
        String resourcePath = "/data/" + id.getNamespace() + "/structure/" + id.getPath() + ".nbt";
        try (InputStream in = getClass().getResourceAsStream(resourcePath)) {
            if (in == null) {
                LOG.error("[MaidTask] Resource not found: {}", resourcePath);
                return entries;
            }
            // readCompressed reads gzip-compressed NBT. unlimitedHeap puts no size cap on what is
            // read.
            CompoundTag root = NbtIo.readCompressed(in, NbtAccounter.unlimitedHeap());
            // Palette index i gives a block state. Each blocks entry holds a three-int pos list
            // and a state index into that palette.
            ListTag paletteTag = root.getList("palette", Tag.TAG_COMPOUND);
            List<BlockState> palette = new ArrayList<>();
            HolderLookup<Block> blockGetter = level.holderLookup(Registries.BLOCK);
            for (int i = 0; i < paletteTag.size(); i++) {
                palette.add(NbtUtils.readBlockState(blockGetter, paletteTag.getCompound(i)));
            }
            ListTag blocksTag = root.getList("blocks", Tag.TAG_COMPOUND);
            for (int i = 0; i < blocksTag.size(); i++) {
                CompoundTag blockCompound = blocksTag.getCompound(i);
                ListTag posTag = blockCompound.getList("pos", Tag.TAG_INT);
                BlockPos pos = new BlockPos(posTag.getInt(0), posTag.getInt(1), posTag.getInt(2));
                int stateIdx = blockCompound.getInt("state");
                // Entries whose state index falls outside the palette are dropped.
                if (stateIdx >= 0 && stateIdx < palette.size()) {
                    entries.add(new BlueprintEntry(pos, palette.get(stateIdx)));
                }
            }
            // Sort by Y, then X, then Z — foundation rows first
            entries.sort(Comparator
                    .comparingInt((BlueprintEntry e) -> e.relPos().getY())
                    .thenComparingInt(e -> e.relPos().getX())
                    .thenComparingInt(e -> e.relPos().getZ()));
            LOG.info("[MaidTask] Loaded {} blueprint entries for {}", entries.size(), id);
        } catch (Exception e) {
            // On any read error, the entries gathered before the failure are returned.
            LOG.error("[MaidTask] Failed to read structure NBT: " + id, e);
        }
        return entries;
    }

    @Override
    protected void stop(ServerLevel level, EntityMaid maid, long gameTime) {
        if (state == 2 && !built) {
            // Interrupted mid-build: erase TARGET_POS so the build can resume, and log progress
            maid.getBrain().eraseMemory(InitEntities.TARGET_POS.get());
            LOG.warn("[MaidTask] {} paused at block {}/{} (activity switch)", this.name, buildIndex, blueprint != null ? blueprint.size() : 0);
            return;
        }
        // Any other stop, including one while still walking to the site, clears both memories and
        // applies the cooldown.
        reset(maid);
    }

    private void reset(EntityMaid maid) {
        maid.getBrain().eraseMemory(InitEntities.TARGET_POS.get());
        maid.getBrain().eraseMemory(MemoryModuleType.WALK_TARGET);
        state = 0;
        // 999999 checks after completion, 200 otherwise.
        cooldown = this.built ? 999999 : 200;
    }
}
