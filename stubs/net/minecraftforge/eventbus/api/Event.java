/* Stand-in for Forge's Event: what every posted event is. */
package net.minecraftforge.eventbus.api;

public class Event {
}
