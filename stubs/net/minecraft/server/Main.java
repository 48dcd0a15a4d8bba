package net.minecraft.server;

import com.github.tartaricacid.touhoulittlemaid.api.task.IMaidTask;
import com.github.tartaricacid.touhoulittlemaid.entity.chatbubble.implement.TextChatBubbleData;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;
import com.github.tartaricacid.touhoulittlemaid.entity.task.TaskManager;
import com.google.gson.Gson;
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.items.*;

/** Stand-in for the game server: loads the mod, runs a command file and reports after each tick command. */
public final class Main {
    private final ServerLevel level = new ServerLevel();
    private final PrintStream out;
    private final Map<?, ?> lang;
    private EntityMaid maid;

    public Main(PrintStream out) {
        this.out = out;
        InputStream in = Main.class.getResourceAsStream("/assets/" + ModLoader.getModId() + "/lang/en_us.json");
        lang = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Map.class);
    }

    public static void main(String[] args) throws Exception {
        // Under mvn -q, Maven asks slf4j-simple in this JVM for errors only; the server logs at info.
        System.setProperty("org.slf4j.simpleLogger.defaultLogLevel", "info");
        ModLoader.load(Path.of(""));
        Main server = new Main(System.out);
        for (String line : Files.readAllLines(Path.of(args[0]))) server.execute(line);
    }

    /** Runs one command; a line that can't be read prints error and the line. */
    public void execute(String line) {
        String[] a = line.strip().split("\\s+");
        if (a[0].isEmpty() || a[0].startsWith("#")) return;
        try {
            switch (a[0]) {
                case "setblock" -> level.setBlock(pos(a, 1), block(a[4]), 3);
                case "fill" -> {
                    BlockPos p = pos(a, 1), q = pos(a, 4);
                    BlockState state = block(a[7]);
                    for (int x = Math.min(p.getX(), q.getX()); x <= Math.max(p.getX(), q.getX()); x++)
                        for (int y = Math.min(p.getY(), q.getY()); y <= Math.max(p.getY(), q.getY()); y++)
                            for (int z = Math.min(p.getZ(), q.getZ()); z <= Math.max(p.getZ(), q.getZ()); z++)
                                level.setBlock(new BlockPos(x, y, z), state, 3);
                }
                case "summon" -> {
                    if (!a[1].equals("maid")) throw new IllegalArgumentException();
                    level.entities.add(maid = new EntityMaid(level, pos(a, 2)));
                }
                case "give" -> {
                    Item item = Objects.requireNonNull(Items.byId(ResourceLocation.parse(a[1])));
                    ItemStack left = ItemHandlerHelper.insertItemStacked(maid.getAvailableInv(false), new ItemStack(item, a.length > 2 ? Integer.parseInt(a[2]) : 1), false);
                    if (!left.isEmpty()) maid.spawnAtLocation(left);
                }
                case "home" -> maid.restrictTo(pos(a, 1), Integer.parseInt(a[4]));
                case "task" -> {
                    IMaidTask task = TaskManager.findTask(ResourceLocation.parse(a[1])).orElse(null);
                    if (task == null) out.println("unknown " + a[1]);
                    else if (!task.isEnable(maid)) out.println("disabled " + a[1]);
                    else {
                        maid.setTask(task);
                        out.println("task " + a[1]);
                    }
                }
                case "tick" -> tick(Integer.parseInt(a[1]));
                default -> throw new IllegalArgumentException();
            }
        } catch (RuntimeException e) {
            out.println("error " + line.strip());
        }
    }

    private static BlockPos pos(String[] a, int i) {
        return new BlockPos(Integer.parseInt(a[i]), Integer.parseInt(a[i + 1]), Integer.parseInt(a[i + 2]));
    }

    private static BlockState block(String id) {
        String[] s = id.split("\\[waterlogged=|]");
        BlockState state = Objects.requireNonNull(Blocks.byId(ResourceLocation.parse(s[0]))).defaultBlockState();
        return s.length > 1 ? state.setValue(BlockStateProperties.WATERLOGGED, Boolean.parseBoolean(s[1])) : state;
    }

    private void tick(int n) {
        level.changes.clear();
        level.drops.clear();
        for (int i = 0; i < n; i++) level.tick();
        out.println("tick " + level.getGameTime());
        if (maid != null) {
            BlockPos p = maid.blockPosition();
            out.println("maid " + p.getX() + " " + p.getY() + " " + p.getZ());
            ItemStack hand = maid.getMainHandItem();
            out.println("hand " + (hand.isEmpty() ? "empty" : describe(hand)
                    + (hand.isDamageableItem() ? " damage " + hand.getDamageValue() + "/" + hand.getMaxDamage() : "")));
            IItemHandler bag = maid.getAvailableInv(false);
            for (int i = 0; i < bag.getSlots(); i++) {
                if (!bag.getStackInSlot(i).isEmpty()) out.println("bag " + describe(bag.getStackInSlot(i)));
            }
            for (TextChatBubbleData bubble : maid.getChatBubbleManager().takeBubbles()) {
                Object text = lang.get(bubble.text().key());
                out.println("bubble " + String.format(text == null ? bubble.text().key() : text.toString(), bubble.text().args()));
            }
        }
        level.changes.forEach((p, old) -> {
            BlockState now = level.getBlockState(p);
            if (now != old) out.println("block " + p.getX() + " " + p.getY() + " " + p.getZ() + " " + old + " -> " + now);
        });
        for (ItemStack stack : level.drops) out.println("dropped " + describe(stack));
    }

    private static String describe(ItemStack stack) { return stack.getCount() + " " + stack.getItem(); }
}
