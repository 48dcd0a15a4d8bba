package net.neoforged.neoforge.items;

import java.util.Arrays;
import net.minecraft.world.item.ItemStack;

/** Stand-in for NeoForge's ItemStackHandler: a fixed number of slots. */
public class ItemStackHandler implements IItemHandler {
    private final ItemStack[] stacks;

    public ItemStackHandler(int size) {
        stacks = new ItemStack[size];
        Arrays.fill(stacks, ItemStack.EMPTY);
    }

    @Override public int getSlots() { return stacks.length; }
    @Override public ItemStack getStackInSlot(int slot) { return stacks[slot]; }

    @Override
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        ItemStack cur = stacks[slot];
        if (stack.isEmpty()) return ItemStack.EMPTY;
        if (!cur.isEmpty() && !ItemStack.isSameItemSameComponents(cur, stack)) return stack;
        int n = Math.min(stack.getMaxStackSize() - cur.getCount(), stack.getCount());
        if (n <= 0) return stack;
        // No onContentsChanged hook runs after a change here, unlike NeoForge's handler, which
        // calls it on every insert or extract.
        if (!simulate) {
            if (cur.isEmpty()) stacks[slot] = stack.copyWithCount(n); else cur.grow(n);
        }
        return n == stack.getCount() ? ItemStack.EMPTY : stack.copyWithCount(stack.getCount() - n);
    }

    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        ItemStack cur = stacks[slot];
        int n = Math.min(amount, cur.getCount());
        if (n <= 0) return ItemStack.EMPTY;
        if (!simulate) stacks[slot] = cur.copyWithCount(cur.getCount() - n);
        return cur.copyWithCount(n);
    }
}
