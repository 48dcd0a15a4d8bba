package net.minecraft.world.item;

import net.minecraft.core.Holder;
import net.minecraft.tags.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.block.state.BlockState;

/** Stand-in for Minecraft's ItemStack: an item, a count and wear; no item here is enchanted. */
public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(Items.AIR, 0);

    private final Item item;
    private int count, damage;

    public ItemStack(Item item) { this(item, 1); }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean isEmpty() { return item == Items.AIR || count <= 0; }
    public Item getItem() { return isEmpty() ? Items.AIR : item; }
    public int getCount() { return isEmpty() ? 0 : count; }
    public void grow(int n) { count += n; }
    public void shrink(int n) { count -= n; }
    public int getMaxStackSize() { return item.maxStackSize; }
    public boolean is(Item i) { return getItem() == i; }
    public boolean is(TagKey<Item> tag) { return !isEmpty() && tag.equals(item.tag); }
    public boolean isDamageableItem() { return item.maxDamage > 0; }
    public int getMaxDamage() { return item.maxDamage; }
    public int getDamageValue() { return damage; }

    /** In the tool's mineable tag, and tier 1 or better where a stone tool is needed. */
    public boolean isCorrectToolForDrops(BlockState state) {
        return item.mineable != null && state.is(item.mineable) && (item.tier >= 1 || !state.is(BlockTags.NEEDS_STONE_TOOL));
    }

    public float getDestroySpeed(BlockState state) { return item.mineable != null && state.is(item.mineable) ? item.speed : 1; }

    public int getEnchantmentLevel(Holder<Enchantment> enchantment) { return 0; }

    /** Wears the item; at full damage it is used up. */
    public void hurtAndBreak(int amount, LivingEntity entity, EquipmentSlot slot) {
        if (!isDamageableItem()) return;
        damage += amount;
        if (damage >= item.maxDamage) shrink(1);
    }

    public ItemStack copy() { return copyWithCount(getCount()); }

    public ItemStack copyWithCount(int n) {
        ItemStack s = new ItemStack(getItem(), n);
        s.damage = damage;
        return s;
    }

    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
        return a.getItem() == b.getItem() && a.damage == b.damage;
    }
}
