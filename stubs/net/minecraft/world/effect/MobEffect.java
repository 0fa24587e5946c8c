/* Stand-in for Minecraft's MobEffect, known by the name it stands under in MobEffects. */
package net.minecraft.world.effect;

public record MobEffect(String id) {
	@Override
	public String toString() {
		return id;
	}
}
