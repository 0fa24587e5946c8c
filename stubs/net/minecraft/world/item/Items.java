/* Stand-in for Minecraft's Items: the items the mod uses; only f_42740_ takes damage. */
package net.minecraft.world.item;

public class Items {
	public static final Item f_42616_ = new Item("f_42616_", 0);
	public static final Item f_42690_ = new Item("f_42690_", 0);
	public static final Item f_42740_ = new Item("f_42740_", 336);
}
