/*
 * Static helpers for maid task code: chat bubbles and debug logs rate-limited per maid, tool
 * choice and equipping from the maid's usable inventory, item checks and consumption, terrain
 * checks, a break-speed estimate, server-side block breaking, search range, and torch placement.
 * The only shared state is the two static concurrent maps holding the last game tick per maid
 * UUID. The tool checks build on one another: isToolUsable feeds isAcceptable, which hasUsableTool
 * and equipBestTool both use. destroyBlock and tryPlaceTorchAtFeet change the world and only act
 * on a server level.
 */
package com.example.maidtask.util;

import com.example.maidtask.Config;
import com.example.maidtask.MaidTaskMod;
import com.github.tartaricacid.touhoulittlemaid.entity.chatbubble.implement.TextChatBubbleData;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.FluidTags;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.material.FluidState;
import net.neoforged.neoforge.items.IItemHandler;
import net.neoforged.neoforge.items.ItemHandlerHelper;

import org.jetbrains.annotations.Nullable;

public class MaidUtils {

    /* ======================= 全局节流 ======================= */
    private static final Map<UUID, Long> DEBUG_STAMP = new ConcurrentHashMap<>();
    /**
     * Last game tick a throttled bubble was shown for each maid UUID; sayThrottled skips calls
     * within 160 ticks of it.
     */
    private static final Map<UUID, Long> CHAT_STAMP  = new ConcurrentHashMap<>();

    /* ======================= 旁白 ======================= */
    public static void sayThrottled(EntityMaid maid, String langKey, Object... args) {
        // Example: last stamp 1000, now 1100 gives 100 < 160, so nothing is shown. At 1160 the
        // bubble shows and the stamp moves to 1160. A skipped call leaves the stamp unchanged.
        long now = maid.level().getGameTime();
        Long last = CHAT_STAMP.get(maid.getUUID());
        if (last != null && now - last < 160L) return; // ≈8s
        CHAT_STAMP.put(maid.getUUID(), now);
        sayNow(maid, langKey, args);
    }

    public static void sayNow(EntityMaid maid, String langKey, Object... args) {
        // Not throttled; the key and args become a translatable text bubble.
        maid.getChatBubbleManager().addChatBubble(
                TextChatBubbleData.type2(Component.translatable(langKey, args)));
    }

    /* ======================= 物品/工具 ======================= */
    public static boolean isToolUsable(ItemStack stack) {
        if (stack.isEmpty()) return false;
        // A damageable tool needs more than 5 durability left: max 250 with 245 damage leaves 5,
        // so false; 244 damage leaves 6, so true.
        if (stack.isDamageableItem()) return stack.getMaxDamage() - stack.getDamageValue() > 5;
        return true;
    }

    public static boolean isAcceptable(ItemStack stack, TagKey<Item> toolTag, @Nullable BlockState targetState) {
        if (stack.isEmpty() || !stack.is(toolTag) || !isToolUsable(stack)) return false;
        // A null state checks only the tag and durability. Otherwise the tool must also be correct
        // for drops from that block.
        return targetState == null || stack.isCorrectToolForDrops(targetState);
    }

    public static boolean hasUsableTool(EntityMaid maid, TagKey<Item> toolTag) {
        // No block state is passed, so harvest correctness is ignored here.
        if (isAcceptable(maid.getMainHandItem(), toolTag, null)) return true;
        IItemHandler inv = maid.getAvailableInv(false);
        for (int i = 0; i < inv.getSlots(); i++) {
            if (isAcceptable(inv.getStackInSlot(i), toolTag, null)) return true;
        }
        return false;
    }

    /** 从背包中挑选挖掘速度最快的合适工具换到主手，原主手物品放回背包或掉落 */
    public static boolean equipBestTool(EntityMaid maid, TagKey<Item> toolTag, @Nullable BlockState targetState) {
        ItemStack currentMainHand = maid.getMainHandItem();
        // A main hand that already fits is kept, even if a faster tool sits in the bag.
        if (isAcceptable(currentMainHand, toolTag, targetState)) return true;

        IItemHandler bag = maid.getAvailableInv(false);
        int bestSlot = -1; float bestScore = -1f;
        for (int i = 0; i < bag.getSlots(); i++) {
            ItemStack s = bag.getStackInSlot(i);
            if (s.isEmpty() || !s.is(toolTag) || !isToolUsable(s)) continue;
            if (targetState != null && !s.isCorrectToolForDrops(targetState)) continue;
            // The score is destroy speed against the target, or a flat 1 with no target. The
            // strict > keeps the earliest slot on ties, so with no target the first acceptable
            // slot wins.
            float score = (targetState != null) ? s.getDestroySpeed(targetState) : 1f;
            if (score > bestScore) { bestSlot = i; bestScore = score; }
        }
        if (bestSlot < 0) return false;

        // The whole stack is taken out of the slot. If the handler returns nothing, the hand is
        // left unchanged.
        ItemStack extracted = bag.extractItem(bestSlot, bag.getStackInSlot(bestSlot).getCount(), false);
        if (extracted.isEmpty()) return false;

        // The old hand is copied before setItemInHand replaces it. The copy is stacked back into
        // the bag, possibly into the slot just emptied, and any overflow is dropped at the maid.
        ItemStack oldHand = currentMainHand.copy();
        maid.setItemInHand(InteractionHand.MAIN_HAND, extracted);

        if (!oldHand.isEmpty()) {
            ItemStack leftover = ItemHandlerHelper.insertItemStacked(bag, oldHand, false);
            if (!leftover.isEmpty()) maid.spawnAtLocation(leftover);
        }
        return true;
    }

    /* ======================= 背包/安全回收 ======================= */
    public static boolean hasInventorySpace(EntityMaid maid) {
        // Only a fully empty slot counts; a partly filled stack with room left does not.
        IItemHandler inv = maid.getAvailableInv(false);
        for (int i = 0; i < inv.getSlots(); i++) {
            if (inv.getStackInSlot(i).isEmpty()) return true;
        }
        return false;
    }

    public static boolean hasItemInInv(EntityMaid maid, Item item) {
        // Both hands are checked as well as the bag.
        if (maid.getMainHandItem().is(item) || maid.getOffhandItem().is(item)) return true;
        IItemHandler inv = maid.getAvailableInv(false);
        for (int i = 0; i < inv.getSlots(); i++) {
            if (inv.getStackInSlot(i).is(item)) return true;
        }
        return false;
    }

    public static boolean consumeOneItem(EntityMaid maid, Item item) {
        // 先看手上
        ItemStack main = maid.getMainHandItem();
        if (main.is(item)) {
            // Shrinks the held stack in place. The order is main hand, then off hand, then bag.
            main.shrink(1);
            return true;
        }
        ItemStack off = maid.getOffhandItem();
        if (off.is(item)) {
            off.shrink(1);
            return true;
        }
        // 再看可用背包
        IItemHandler inv = maid.getAvailableInv(false);
        for (int i = 0; i < inv.getSlots(); i++) {
            // Only the first matching slot is tried. If extraction yields nothing the result is
            // false, and later slots are not tried.
            if (inv.getStackInSlot(i).is(item)) {
                ItemStack extracted = inv.extractItem(i, 1, false);
                return !extracted.isEmpty();
            }
        }
        return false;
    }

    public static void giveBackSafe(EntityMaid maid, ItemStack stack) {
        if (stack.isEmpty()) return;
        // An empty main hand takes the whole stack. Otherwise it goes into the bag, and leftovers
        // are dropped.
        if (maid.getMainHandItem().isEmpty()) {
            maid.setItemInHand(InteractionHand.MAIN_HAND, stack);
            return;
        }
        ItemStack leftover = ItemHandlerHelper.insertItemStacked(maid.getAvailableInv(false), stack, false);
        if (!leftover.isEmpty()) maid.spawnAtLocation(leftover);
    }

    /* ======================= 地形/挖掘 ======================= */
    public static boolean isExposed(Level level, BlockPos pos) {
        for (Direction dir : Direction.values()) {
            BlockPos offset = pos.relative(dir);
            BlockState state = level.getBlockState(offset);
            // The block counts as exposed if any of the six face neighbours is air or not
            // solid-rendering, such as glass or a fluid.
            if (state.isAir() || !state.isSolidRender(level, offset)) return true;
        }
        return false;
    }

    public static boolean isAdjacentToLava(Level level, BlockPos pos) {
        for (Direction dir : Direction.values()) {
            // Only the six face neighbours are checked, not diagonals or the block itself.
            if (level.getFluidState(pos.relative(dir)).is(FluidTags.LAVA)) return true;
        }
        return false;
    }
    /**
     * Returns the break progress gained per tick: 1 breaks at once, and 0 never breaks (negative
     * hardness).
     */
    public static float getDestroyProgressDelta(EntityMaid maid, BlockPos blockPos) {
        BlockState blockState = maid.level().getBlockState(blockPos);
        float hardness = blockState.getDestroySpeed(maid.level(), blockPos);
        if (hardness < 0.0F) return 0.0F;
        if (hardness == 0.0F) return 1.0F;

        ItemStack tool = maid.getMainHandItem();
        float speed = tool.getDestroySpeed(blockState);
        if (speed > 1.0F) {
            try {
                HolderLookup.RegistryLookup<Enchantment> enchReg =
                        maid.level().registryAccess().lookupOrThrow(Registries.ENCHANTMENT);

                int eff = tool.getEnchantmentLevel(enchReg.getOrThrow(Enchantments.EFFICIENCY));
                // Efficiency adds level squared plus 1, and only when the tool already speeds up
                // the block. Example: speed 6 with level 2 gives 6 + 5 = 11. If the registry or
                // enchantment lookup throws, no bonus is added.
                if (eff > 0) speed += eff * eff + 1;
            } catch (Exception ignored) {
                // 拿不到注册表或附魔时，不加效率修正
            }
        } else {
            // A tool that gives no speedup counts as a bare hand, speed 1.
            speed = 1.0F;
        }

        MobEffectInstance haste = maid.getEffect(MobEffects.DIG_SPEED);
        // Haste amplifier 0 multiplies speed by 1.2, and amplifier 1 by 1.4.
        if (haste != null) speed *= 1.0F + (haste.getAmplifier() + 1) * 0.2F;

        // Example: speed 11 on hardness 3 gives 11 / 3 / 30 ≈ 0.122 per tick, so about 9 ticks to
        // reach 1.
        return (speed / hardness) / 30.0F;
    }

    public static boolean destroyBlock(EntityMaid maid, BlockPos blockPos) {
        // Off the server this returns false and changes nothing.
        if (!(maid.level() instanceof ServerLevel level)) return false;

        BlockState blockState = level.getBlockState(blockPos);
        if (blockState.isAir()) return false;

        // The fluid is read before the block is replaced, so a waterlogged block leaves its water
        // behind through createLegacyBlock.
        FluidState fluidState = level.getFluidState(blockPos);
        // Sends the break level event with the old state's id while that state is still known.
        level.levelEvent(2001, blockPos, Block.getId(blockState));

        // 掉落物放入女仆背包，并扣除主手工具耐久
        BlockEntity blockEntity = blockState.hasBlockEntity() ? level.getBlockEntity(blockPos) : null;
        ItemStack mainHand = maid.getMainHandItem();
        // Drops are worked out with the main hand stack before it takes damage, so the tool still
        // affects the drops even if this hit breaks it.
        maid.dropResourcesToMaidInv(blockState, level, blockPos, blockEntity, maid, mainHand);
        if (!mainHand.isEmpty() && mainHand.isDamageableItem()) {
            mainHand.hurtAndBreak(1, maid, EquipmentSlot.MAINHAND);
        }

        // Drops and durability loss have already happened even if setBlock fails. The game event
        // is sent only on success, and the return value reports whether the block was replaced.
        boolean setResult = level.setBlock(blockPos, fluidState.createLegacyBlock(), Block.UPDATE_ALL);
        if (setResult) {
            level.gameEvent(GameEvent.BLOCK_DESTROY, blockPos, GameEvent.Context.of(maid, blockState));
        }
        return setResult;
    }

    public static BlockPos getMaidRestrictCenter(EntityMaid maid) {
        // Uses the restriction centre if one is set, else the maid's current block.
        if (maid.hasRestriction()) return maid.getRestrictCenter();
        return maid.blockPosition();
    }

    public static int getSearchRange(EntityMaid maid, int fallback) {
        if (maid.hasRestriction()) {
            // A restricted radius is truncated and clamped to 5..24, while the fallback is clamped
            // to 5..20. Examples: radius 30 gives 24, and fallback 3 gives 5.
            return Mth.clamp((int) maid.getRestrictRadius(), 5, 24);
        }
        return Mth.clamp(fallback, 5, 20);
    }

    /* ======================= 放置 ======================= */
    public static boolean tryPlaceTorchAtFeet(ServerLevel level, EntityMaid maid) {
        BlockPos pos = maid.blockPosition();
        // The feet block must be air with no fluid, and a torch must be able to survive there.
        if (!level.getBlockState(pos).isAir()) return false;
        if (!level.getFluidState(pos).isEmpty()) return false;
        if (!Blocks.TORCH.defaultBlockState().canSurvive(level, pos)) return false;

        // A torch is consumed only after every placement check passes. The setBlock result is not
        // checked.
        if (!consumeOneItem(maid, Items.TORCH)) return false;

        level.setBlock(pos, Blocks.TORCH.defaultBlockState(), Block.UPDATE_ALL);
        maid.swing(InteractionHand.OFF_HAND);
        return true;
    }

    /* ======================= 调试 ======================= */
    public static void debugLog(EntityMaid maid, String message) {
        // The config gate comes first, so disabled logging never touches the stamp map.
        if (!Config.COMMON.debugLog.get()) return;
        long now = maid.level().getGameTime();
        Long last = DEBUG_STAMP.get(maid.getUUID());
        if (last != null && now - last < 100L) return; // ≈5s
        DEBUG_STAMP.put(maid.getUUID(), now);
        // Appends the uid of the maid's current task to the message.
        MaidTaskMod.LOGGER.info("[MaidTask] {} ({})", message, maid.getTask().getUid());
    }
}
