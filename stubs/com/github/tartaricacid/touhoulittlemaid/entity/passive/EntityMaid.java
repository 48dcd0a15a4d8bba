package com.github.tartaricacid.touhoulittlemaid.entity.passive;

import com.github.tartaricacid.touhoulittlemaid.api.task.IMaidTask;
import com.github.tartaricacid.touhoulittlemaid.entity.ai.brain.ExtraMaidBrainManager;
import com.github.tartaricacid.touhoulittlemaid.entity.chatbubble.ChatBubbleManager;
import com.github.tartaricacid.touhoulittlemaid.init.InitEntities;
import com.mojang.datafixers.util.Pair;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.behavior.BehaviorControl;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.items.*;

/** Stand-in for TLM's EntityMaid: hands, bag, home, bubbles, task and brain; she walks and falls a block a tick. */
public class EntityMaid extends LivingEntity {
    private final UUID uuid = UUID.randomUUID();
    private final ItemStackHandler bag = new ItemStackHandler(6);
    private final CompoundTag persistentData = new CompoundTag();
    private final ChatBubbleManager chatBubbleManager = new ChatBubbleManager();
    private final PathNavigation navigation = new PathNavigation(this);
    private ItemStack mainHand = ItemStack.EMPTY, offHand = ItemStack.EMPTY;
    private BlockPos restrictCenter = new BlockPos(0, 0, 0);
    private float restrictRadius = -1;
    private IMaidTask task;
    private Brain<EntityMaid> brain = makeBrain(List.of());

    public EntityMaid(Level level, BlockPos pos) { super(level, pos); }

    private Brain<EntityMaid> makeBrain(List<Pair<Integer, BehaviorControl<? super EntityMaid>>> tasks) {
        List<MemoryModuleType<?>> types = new ArrayList<>(List.of(MemoryModuleType.WALK_TARGET, MemoryModuleType.LOOK_TARGET, InitEntities.TARGET_POS.get()));
        types.addAll(ExtraMaidBrainManager.getExtraMemoryTypes());
        return new Brain<>(types, tasks);
    }

    @Override public Brain<EntityMaid> getBrain() { return brain; }
    public IMaidTask getTask() { return task; }

    /** As when a player picks a task: her brain is made anew with its behaviors. */
    public void setTask(IMaidTask task) {
        brain.stopAll((ServerLevel) level, this);
        this.task = task;
        brain = makeBrain(task.createBrainTasks(this));
    }

    public PathNavigation getNavigation() { return navigation; }
    public UUID getUUID() { return uuid; }
    public ItemStack getMainHandItem() { return mainHand; }
    public ItemStack getOffhandItem() { return offHand; }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) mainHand = stack; else offHand = stack;
    }

    public IItemHandler getAvailableInv(boolean handsFirst) { return bag; }
    public CompoundTag getPersistentData() { return persistentData; }
    /** No effects are given here. */
    public MobEffectInstance getEffect(Holder<MobEffect> effect) { return null; }

    public void restrictTo(BlockPos center, int radius) {
        restrictCenter = center;
        restrictRadius = radius;
    }

    public boolean hasRestriction() { return restrictRadius != -1; }
    public BlockPos getRestrictCenter() { return restrictCenter; }
    public float getRestrictRadius() { return restrictRadius; }
    public ChatBubbleManager getChatBubbleManager() { return chatBubbleManager; }
    public void swing(InteractionHand hand) {}
    public void playSound(SoundEvent sound, float volume, float pitch) {}

    public void spawnAtLocation(ItemStack stack) { level.drops.add(stack); }

    /** The block's drops, if the tool may harvest it, go into her bag; what does not fit falls. */
    public void dropResourcesToMaidInv(BlockState state, Level level, BlockPos pos, BlockEntity be, Entity breaker, ItemStack tool) {
        for (ItemStack drop : Block.getDrops(state, (ServerLevel) level, pos, be, breaker, tool)) {
            ItemStack left = ItemHandlerHelper.insertItemStacked(bag, drop, false);
            if (!left.isEmpty()) spawnAtLocation(left);
        }
    }

    @Override
    public void tick() {
        brain.tick((ServerLevel) level, this);
        navigation.tick();
        BlockPos below = blockPosition().below();
        if (!level.getBlockState(below).isSolid() && below.getY() >= level.getMinBuildHeight()) setPos(below);
    }
}
