// Stand-in for Minecraft's CommandSourceStack.
package net.minecraft.commands;

import java.util.*;
import java.util.function.Supplier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.*;

public class CommandSourceStack {
    private final ServerPlayer player;
    private final ServerLevel level;
    private final int permission;
    public final List<Component> messages = new ArrayList<>();

    public CommandSourceStack(ServerPlayer player, ServerLevel level, int permission) {
        this.player = player;
        this.level = level;
        this.permission = permission;
    }

    public boolean m_6761_(int level) { return permission >= level; }

    public ServerPlayer m_81375_() throws CommandSyntaxException {
        if (player == null) throw new CommandSyntaxException("A player is required to run this command here");
        return player;
    }

    public ServerLevel m_81372_() { return level; }

    public void m_81352_(Component message) { messages.add(message); }

    /**
     * The broadcast flag is ignored; Minecraft also tells operators when it is set.
     */
    public void m_288197_(Supplier<Component> message, boolean broadcast) { messages.add(message.get()); }
}
