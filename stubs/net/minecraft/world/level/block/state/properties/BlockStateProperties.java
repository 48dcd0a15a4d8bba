package net.minecraft.world.level.block.state.properties;

/** Stand-in for Minecraft's BlockStateProperties: the one property blocks have here. */
public class BlockStateProperties {
    public static final BooleanProperty WATERLOGGED = new BooleanProperty("waterlogged");
}
