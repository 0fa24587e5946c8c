/* Stand-in for Minecraft's TagKey: the name of a tag; two keys of one name are equal. */
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;

public record TagKey<T>(ResourceLocation location) {
}
