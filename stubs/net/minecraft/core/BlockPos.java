/* Stand-in for Minecraft's BlockPos: the whole-number position of a block. */
package net.minecraft.core;

public record BlockPos(int x, int y, int z) {
	public int m_123341_() {
		return x;
	}

	public int m_123343_() {
		return z;
	}
}
