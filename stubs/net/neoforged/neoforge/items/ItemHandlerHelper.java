package net.neoforged.neoforge.items;

import net.minecraft.world.item.ItemStack;

/** Stand-in for NeoForge's ItemHandlerHelper. */
public class ItemHandlerHelper {
    /** Fills matching stacks first, then empty slots; returns what is left. */
    public static ItemStack insertItemStacked(IItemHandler inv, ItemStack stack, boolean simulate) {
        // A null inventory throws here, where NeoForge returns the stack unchanged.
        for (boolean matching : new boolean[]{true, false}) {
            for (int i = 0; i < inv.getSlots() && !stack.isEmpty(); i++) {
                ItemStack cur = inv.getStackInSlot(i);
                if (matching ? !cur.isEmpty() && ItemStack.isSameItemSameComponents(cur, stack) : cur.isEmpty()) {
                    stack = inv.insertItem(i, stack, simulate);
                }
            }
        }
        return stack;
    }
}
