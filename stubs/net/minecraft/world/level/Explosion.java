/* Stand-in for Minecraft's Explosion: where it was, how strong, and what it does to blocks. */
package net.minecraft.world.level;

import net.minecraft.world.phys.Vec3;

public record Explosion(Vec3 position, float power, BlockInteraction interaction) {
	public enum BlockInteraction {
		NONE
	}
}
