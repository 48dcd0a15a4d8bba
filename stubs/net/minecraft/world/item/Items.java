package net.minecraft.world.item;

import java.util.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.*;

/** Stand-in for Minecraft's Items. */
public class Items {
    private static final Map<ResourceLocation, Item> BY_ID = new HashMap<>();

    public static final Item AIR = reg("air", new Item(64));
    public static final Item TORCH = reg("torch", new Item(64));
    public static final Item BUCKET = reg("bucket", new Item(16));
    public static final Item WATER_BUCKET = reg("water_bucket", new Item(1));
    public static final Item LAVA_BUCKET = reg("lava_bucket", new Item(1));
    public static final Item WOODEN_PICKAXE = reg("wooden_pickaxe", new Item(1, ItemTags.PICKAXES, BlockTags.MINEABLE_WITH_PICKAXE, 0, 2, 59));
    public static final Item IRON_PICKAXE = reg("iron_pickaxe", new Item(1, ItemTags.PICKAXES, BlockTags.MINEABLE_WITH_PICKAXE, 2, 6, 250));
    public static final Item IRON_SHOVEL = reg("iron_shovel", new Item(1, ItemTags.SHOVELS, BlockTags.MINEABLE_WITH_SHOVEL, 2, 6, 250));

    static {
        for (String id : new String[]{"raw_iron", "cobblestone", "dirt", "sand", "gravel", "oak_log", "oak_planks"}) {
            reg(id, new Item(64));
        }
    }

    private static Item reg(String id, Item item) {
        item.id = ResourceLocation.withDefaultNamespace(id);
        BY_ID.put(item.id, item);
        return item;
    }

    public static Item byId(ResourceLocation id) { return BY_ID.get(id); }
}
