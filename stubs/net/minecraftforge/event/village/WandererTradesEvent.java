/* Stand-in for Forge's WandererTradesEvent: mods add to the wandering trader's rare trades. */
package net.minecraftforge.event.village;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraftforge.eventbus.api.Event;

public class WandererTradesEvent extends Event {
	private final List<VillagerTrades.ItemListing> rareTrades = new ArrayList<>();

	public List<VillagerTrades.ItemListing> getRareTrades() {
		return rareTrades;
	}
}
