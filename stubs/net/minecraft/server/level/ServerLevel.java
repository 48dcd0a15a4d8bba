package net.minecraft.server.level;

import java.util.*;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

/** Stand-in for Minecraft's ServerLevel: the ticking world and its entities. */
public class ServerLevel extends Level {
    public final List<Entity> entities = new ArrayList<>();

    public void tick() {
        gameTime++;
        for (Entity e : entities) e.tick();
    }
}
