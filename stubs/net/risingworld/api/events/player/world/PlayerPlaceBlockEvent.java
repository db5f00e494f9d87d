// Stand-in for the game server's API.
package net.risingworld.api.events.player.world;

import net.risingworld.api.objects.Player;

public class PlayerPlaceBlockEvent extends PlayerBlockEvent {
    public PlayerPlaceBlockEvent(Player player, int[] at) {
        super(player, at);
    }
}
