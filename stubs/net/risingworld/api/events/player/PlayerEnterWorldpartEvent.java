// Stand-in for the game server's API.
package net.risingworld.api.events.player;

public class PlayerEnterWorldpartEvent {
}
