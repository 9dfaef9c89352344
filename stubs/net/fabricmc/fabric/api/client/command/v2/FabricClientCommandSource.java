// Stand-in for Fabric API, not the real API.
package net.fabricmc.fabric.api.client.command.v2;

import net.minecraft.network.chat.Component;

/** Who runs a client command; its feedback goes to the player's chat. */
@FunctionalInterface
public interface FabricClientCommandSource {
    void sendFeedback(Component message);
}
