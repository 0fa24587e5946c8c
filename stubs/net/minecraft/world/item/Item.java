/* Stand-in for Minecraft's Item: a name, the damage it takes before it is worn out (0: none), its tags. */
package net.minecraft.world.item;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.tags.TagKey;

public class Item {
	private final String id;
	final int maxDamage;
	public final Set<TagKey<Item>> tags = new HashSet<>();

	public Item(String id, int maxDamage) {
		this.id = id;
		this.maxDamage = maxDamage;
	}

	@Override
	public String toString() {
		return id;
	}
}
