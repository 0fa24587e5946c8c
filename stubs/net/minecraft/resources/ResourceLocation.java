/* Stand-in for Minecraft's ResourceLocation: an id written "namespace:path". */
package net.minecraft.resources;

public record ResourceLocation(String id) {
	@Override
	public String toString() {
		return id;
	}
}
