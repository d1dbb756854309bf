/*
 * Turns every snowball that hits something into a smoke cloud. A chain of one-shot tasks replays a
 * hiss and an explosion effect at the snowball, slows and blinds non-spectator players within 4.5
 * blocks, and finally adds nausea.
 */
package net.eldalix.bedwars.spezialitems;

import net.eldalix.bedwars.Main;
import net.eldalix.bedwars.playermanager.Playermanager;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Sound;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Snowball;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;

public class Rauchgranate implements Listener{

	@EventHandler
	public void onProjectileHit(ProjectileHitEvent e) {
		if(e.getEntity() instanceof Snowball) {
			Snowball ball = (Snowball)e.getEntity();
			new RauchEffect(10.0, ball);
		}
	}
	
	
	public class RauchEffect extends BukkitRunnable {
		/*
		 * 1 = Zeit
		 * 2 = ball 
		 * */
		private double time;
		private Snowball ball;
		@Override
		public void run() {
			for(Player p : Bukkit.getOnlinePlayers()) {
				p.playSound(ball.getLocation(), Sound.CREEPER_HISS, 1, 1);	
				// Sound and effect are issued once per online player, the effect in that player's
				// world.
				p.getWorld().playEffect(ball.getLocation(), Effect.EXPLOSION_HUGE, 5000, 40);	
			}
			
			for(Entity en : ball.getNearbyEntities(4.5, 4.5, 4.5)) {
				if(en instanceof Player) {
					Player p = (Player)en;
					if(!Playermanager.getSpec().contains(p)) {
						// These 20-tick effects are renewed on each run, and no gap between runs
						// exceeds 10 ticks.
						p.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 20, 1));
						p.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 20, 2));
					}
				}
			}
			// time drops by 0.5 per run and also sets the next delay: from 10.0 the delays are 10,
			// 9, 9, 8, 8 … 1, 1, 0 ticks, 20 runs over about 100 ticks. Steps of 0.5 are exact in
			// a double, so the equality test is reached.
			time -= 0.5;
			if(time == 0.0) {
				for(Entity en : ball.getNearbyEntities(4.5, 4.5, 4.5)) {
					if(en instanceof Player) {
						Player p = (Player)en;
						if(!Playermanager.getSpec().contains(p)) {
							p.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 40, 1));
						}
					}
				}
				this.cancel();
			}else {
				Bukkit.getScheduler().cancelTask(this.getTaskId());
				new RauchEffect(time, ball);
			}
		}
		
		public RauchEffect(double time, Snowball ball) {
			this.time = time;
			this.ball = ball;
			this.runTaskLater(Main.getInstance(), (int)time);
		}
		
		
	}
	
	
	
}
