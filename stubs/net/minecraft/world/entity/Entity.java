/* Stand-in for Minecraft's Entity: a position in a level, a view direction, fire and motion. */
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Entity {
	private static final double EYE_HEIGHT = 1.62;

	public final Level f_19853_;
	public Vec3 position;
	public Vec3 view = new Vec3(0, 0, 1);
	public Vec3 motion = new Vec3(0, 0, 0);
	public int secondsOnFire;

	public Entity(Level level, Vec3 position) {
		this.f_19853_ = level;
		this.position = position;
	}

	public double m_20185_() {
		return position.x();
	}

	public double m_20186_() {
		return position.y();
	}

	public double m_20189_() {
		return position.z();
	}

	/**
	 * Eye height is fixed at 1.62 and partialTicks is ignored, unlike Minecraft, which
	 * interpolates and uses each entity's own eye height.
	 */
	public Vec3 m_20299_(float partialTicks) {
		return position.m_82549_(new Vec3(0, EYE_HEIGHT, 0));
	}

	public Vec3 m_20252_(float partialTicks) {
		return view;
	}

	public void m_20254_(int seconds) {
		secondsOnFire = seconds;
	}

	public void m_20256_(Vec3 motion) {
		this.motion = motion;
	}
}
