// Stand-in for the game server's API.
package net.risingworld.api.events.player.world;

import net.risingworld.api.objects.Player;

public class PlayerDestroyBlockEvent extends PlayerBlockEvent {
    public PlayerDestroyBlockEvent(Player player, int[] at) {
        super(player, at);
    }
}
