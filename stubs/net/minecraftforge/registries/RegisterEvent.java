/* Stand-in for Forge's registration event, fired by the host on each mod's bus. */
package net.minecraftforge.registries;

import net.minecraftforge.eventbus.api.Event;

public class RegisterEvent extends Event {
}
