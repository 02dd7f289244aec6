/*
 * Predicts the enemy's position by holding its stored velocity, and returns the angle to that
 * point from our position at the given time.
 */
package Galretec.krabby2;

import Galretec.Vector2D;

// Aim: Linear movement
class Linear extends Rifle
{
	double Aim(Gun g, double p, double time)
		{
			if (g.getEnemySize() == 0)
				return 0;
	
			Stats e = g.getEnemyTimeStats((int) time);
			Stats s = g.getMateTimeStats((int) time);
			Vector2D newp = e.p;
			double t=0;
			for (int i = 0; i < 6; i++)
           {
				// Bullet speed is 20 - 3p, and six passes refine the flight time.
				t = ((newp.Subtract (s.p)).Length ()) / (20 - 3 * p) + s.time - e.time ;
				newp = e.p.Add (e.v.Multiplicate (t));
           }

			return newp.Subtract(s.p).getA();

		}
}
