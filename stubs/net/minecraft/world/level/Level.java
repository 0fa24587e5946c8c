/* Stand-in for Minecraft's Level: an empty world, on the client or the server side, that keeps its explosions. */
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public class Level implements LevelAccessor {
	private final boolean clientSide;
	public final List<Explosion> explosions = new ArrayList<>();

	public Level(boolean clientSide) {
		this.clientSide = clientSide;
	}

	public boolean m_5776_() {
		return clientSide;
	}

	/** Nothing stands in the way, so the clip ends in the block that holds its end point. */
	public BlockHitResult m_45547_(ClipContext context) {
		Vec3 end = context.to;
		return new BlockHitResult(new BlockPos((int) Math.floor(end.x()), (int) Math.floor(end.y()), (int) Math.floor(end.z())));
	}

	public Explosion m_46511_(Entity source, double x, double y, double z, float power, Explosion.BlockInteraction interaction) {
		Explosion explosion = new Explosion(new Vec3(x, y, z), power, interaction);
		explosions.add(explosion);
		return explosion;
	}
}
