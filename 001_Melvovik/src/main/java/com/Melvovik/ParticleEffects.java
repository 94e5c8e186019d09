/*
 * Maps each constant to a Bukkit Effect; sendToPlayer plays that effect in the location's world
 * with id and data 0, within a view radius of 16.
 */
package com.Melvovik;

import org.bukkit.Effect;
import org.bukkit.Location;

public enum ParticleEffects {
	FIRE(Effect.FLAME);

	private final Effect effect;

	ParticleEffects(Effect effect) {
		this.effect = effect;
	}

	public static void sendToPlayer(ParticleEffects particle, Location location, float offsetX, float offsetY, float offsetZ, float speed, int count) {
		location.getWorld().spigot().playEffect(location, particle.effect, 0, 0, offsetX, offsetY, offsetZ, speed, count, 16);
	}
}
